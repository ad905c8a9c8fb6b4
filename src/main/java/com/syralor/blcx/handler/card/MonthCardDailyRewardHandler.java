/*
 * Serves the monthly-card daily reward claim. CardService.getReward takes the role and the
 * requested resource id, decides whether a reward is granted, and returns the goods, which are
 * echoed back in the response.
 */
package com.syralor.blcx.handler.card;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdCardMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MonthCardDailyRewardHandlerValidate;
import com.syralor.blcx.service.card.CardService;

/**
 * 月卡每日奖励
 *
 **/
@HandlerAnnotation(messageId = 846391371, validate = MonthCardDailyRewardHandlerValidate.class)
public class MonthCardDailyRewardHandler extends GameBaseHandler<CmdCardMsg.CmdMonthCardDailyRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdCardMsg.CmdMonthCardDailyRewardReqMsg> context) {
        CmdCardMsg.CmdMonthCardDailyRewardReqMsg reqMsg = context.getMessage();
        CmdCardMsg.CmdMonthCardDailyRewardRspMsg.Builder rsp=CmdCardMsg.CmdMonthCardDailyRewardRspMsg.newBuilder();
        CmdGameInfo.CmdGoods reward=CardService.getReward(context.getRole(),reqMsg.getResId(),context);
        // A null reward is the service's failure signal; the handler then reports an error and
        // queues no response.
        if (reward==null){
            context.error("");
            return;
        }
        // Only the single returned goods entry is added to the response's goods list.
        rsp.addTlCmdGoods(reward);
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
