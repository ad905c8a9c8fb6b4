/*
 * Handles a claim of the daily sign-in reward for one requested day. The service grants and
 * returns the goods, then the daily sign-in red dot is refreshed, the goods are copied into the
 * response and a sign log entry is written.
 */
package com.syralor.blcx.handler.everyDaySign;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EveryDayGetRewardsHandlerValidate;
import com.syralor.blcx.service.everyDaySign.EveryDaySignService;
import com.syralor.blcx.service.reddot.RedDotService;

import java.util.List;

/**
 * 领取奖励
 */
@HandlerAnnotation(messageId = 1935261292, validate = EveryDayGetRewardsHandlerValidate.class)
public class EveryDayGetRewardsHandler extends GameBaseHandler<CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg> context) {
        CmdEveryDaySignMsg.CmdEveryDayGetRewardsReqMsg reqMsg = context.getMessage();

        CmdEveryDaySignMsg.CmdEveryDayGetRewardsRspMsg.Builder rsp = CmdEveryDaySignMsg.CmdEveryDayGetRewardsRspMsg.newBuilder();
        // A null list means the claim did not go through. The handler then sends an error and
        // returns before the red-dot refresh, the response and the log.
        List<CmdGameInfo.CmdGoods> reward = EveryDaySignService.getReward(context.getRole(), reqMsg.getDay(), context);
        if (reward == null) {
            context.error("领取失败");
            return;
        }
        RedDotService.getInstance().updateRedDotCache(context.getRole().getId(), RedDotType.EVERY_DAY_SIGN);
        // The granted goods are returned in the order the service gave them.
        rsp.addAllTlCmdGoods(reward);
        context.addCmdMessage(context.getMessageId(), rsp);

        // The log is written only on success, after the response is queued, with the fixed value 2
        // and the requested day.
        LogCollection.sign(context.getRole().getId(), 2, reqMsg.getDay(), System.currentTimeMillis());
    }
}
