/*
 * Claims a daily dungeon box reward. FuBenService.dailyBoxReward returns the goods for the role
 * and resId, or null on failure. The handler then pushes a reward display to the role and returns
 * the same goods list in the response.
 */
package com.syralor.blcx.handler.fuBen;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FuBenDailyGetRewardHandlerValidate;
import com.syralor.blcx.service.fuben.FuBenService;
import com.syralor.blcx.service.item.ItemService;

import java.util.List;

@HandlerAnnotation(messageId = 1528771729,
        validate = FuBenDailyGetRewardHandlerValidate.class)
public class FuBenDailyGetRewardHandler extends GameBaseHandler<CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg> context) {
        CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg reqMsg = context.getMessage();
        int resId = reqMsg.getResId();
        List<CmdGameInfo.CmdGoods> list = FuBenService.dailyBoxReward(context.getRole(), resId, context);
        // Only null marks failure here. An empty list passes on and produces an empty reward show
        // and an empty goods list in the response.
        if (list == null) {
            context.error("领取失败");
            return;
        }

        // The reward show is sent by role id before the response is queued, and both carry the
        // same list.
        ItemService.broRewardShow1(context.getRole().getId(), list);
        CmdFuBenMsg.CmdFuBenDailyGetRewardRspMsg.Builder rsp = CmdFuBenMsg.CmdFuBenDailyGetRewardRspMsg.newBuilder();
        rsp.addAllTlCmdGoods(list);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
