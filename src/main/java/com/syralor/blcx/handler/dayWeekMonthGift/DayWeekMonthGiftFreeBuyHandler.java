/*
 * Handles a free-count purchase of a day/week/month gift. DayWeekMonthGiftService.freeBuy gets the
 * role, the requested id and the context, and returns the goods gained, or null on failure.
 */
package com.syralor.blcx.handler.dayWeekMonthGift;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdDayWeekMonthGiftMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.DayWeekMonthGiftFreeBuyHandlerValidate;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.item.ItemService;

import java.util.List;

/**
 * 免费购买次数购买
 *
 **/
@HandlerAnnotation(messageId = 355499005, validate = DayWeekMonthGiftFreeBuyHandlerValidate.class)
public class DayWeekMonthGiftFreeBuyHandler extends GameBaseHandler<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyReqMsg> context) {
        CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyReqMsg reqMsg = context.getMessage();
        List<CmdGameInfo.CmdGoods> list=DayWeekMonthGiftService.freeBuy(context.getRole(),reqMsg.getId(),context);
        // Null means the claim was refused; the client gets the failure tip and no response.
        if (list==null){
            context.error("领取失败");
            return;
        }
        // The goods are not put in the response, which stays empty; instead they are shown to the
        // role through ItemService.broRewardShow1 before the response is queued.
        ItemService.broRewardShow1(context.getRole().getId(),list);
        CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyRspMsg.Builder rsp= CmdDayWeekMonthGiftMsg.CmdDayWeekMonthGiftFreeBuyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
