/*
 * Claims a hero unlock reward for the resource id in the request through HeroService.reward. That
 * method receives the role object itself and the context, rather than the role id.
 */
package com.syralor.blcx.handler.hero;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HeroUnlockRewardHandlerValidate;
import com.syralor.blcx.service.hero.HeroService;

/**
 * 领取英雄解锁奖励
 *
 */
@HandlerAnnotation(messageId = 2024711478, validate = HeroUnlockRewardHandlerValidate.class)
public class HeroUnlockRewardHandler extends GameBaseHandler<CmdHeroMsg.CmdHeroUnlockRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHeroMsg.CmdHeroUnlockRewardReqMsg> gameMessageContext) {
        CmdHeroMsg.CmdHeroUnlockRewardReqMsg reqMsg = gameMessageContext.getMessage();
        CmdHeroMsg.CmdHeroUnlockRewardRspMsg.Builder rsp = CmdHeroMsg.CmdHeroUnlockRewardRspMsg.newBuilder();
        // The response builder is made before the call but is sent only on success. A false result
        // ends the request with an empty error message.
        boolean result = HeroService.reward(gameMessageContext.getRole(), reqMsg.getResId(), gameMessageContext);
        if (!result) {
            gameMessageContext.error("");
            return;
        }
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
    }
}
