/*
 * Claims the recharge gift reward. getRechargeReward returns the goods for the role and the
 * requested id, or null when it refuses, and on success the goods are returned in the response
 * list.
 */
package com.syralor.blcx.handler.dayWeekMonthGift;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.DayWeekMonthGiftGetRewardHandlerValidate;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;

import java.util.List;

/**
 * 充值大礼包领取
 *
 **/
@HandlerAnnotation(messageId = 1356079122, validate = DayWeekMonthGiftGetRewardHandlerValidate.class)
public class DayWeekMonthGiftGetRewardHandler extends GameBaseHandler<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardReqMsg> context) {
        CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardReqMsg reqMsg = context.getMessage();
        List<CmdGameInfo.CmdGoods> reward=DayWeekMonthGiftService.getRechargeReward(context.getRole(),reqMsg.getId(),context);
        // On null the handler sends the same failure tip as the free-buy handler and stops.
        if (reward==null){
            context.error("领取失败");
            return;
        }
        CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardRspMsg.Builder rsp=CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftGetRewardRspMsg.newBuilder();
        // Unlike the free-buy path, this handler sends no reward display, so the goods reach the
        // client only through this list.
        rsp.addAllTlCmdGoods(reward);
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
