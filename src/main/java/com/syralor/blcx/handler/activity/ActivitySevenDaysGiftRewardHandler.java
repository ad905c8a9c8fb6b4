/*
 * Claims a seven-days gift reward by delegating to ActivitySevenDaysService.getGiftReward. The
 * service receives the role, the requested resId and the context, and returns the granted goods
 * already as CmdGoods. The handler only wraps them in the response.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivitySevenDaysGiftRewardHandlerValidate;
import com.syralor.blcx.service.activity.ActivitySevenDaysService;

import java.util.List;

@HandlerAnnotation(messageId = 1682613443, validate = ActivitySevenDaysGiftRewardHandlerValidate.class)
public class ActivitySevenDaysGiftRewardHandler extends GameBaseHandler<CmdActivityMsg.CmdActivitySevenDaysGiftRewardReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivitySevenDaysGiftRewardReqMsg> context) {
        CmdActivityMsg.CmdActivitySevenDaysGiftRewardReqMsg reqMsg = context.getMessage();
        List<CmdGameInfo.CmdGoods> reward = ActivitySevenDaysService.getGiftReward(context.getRole(), reqMsg.getResId(), context);
        // A null result counts as a refusal, answered with context.error carrying an empty message
        // and no response body.
        if (reward == null) {
            context.error("");
            return;
        }

        CmdActivityMsg.CmdActivitySevenDaysGiftRewardRspMsg.Builder rsp = CmdActivityMsg.CmdActivitySevenDaysGiftRewardRspMsg.newBuilder();
        // The returned CmdGoods are passed through unchanged.
        rsp.addAllTlCmdGoods(reward);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
