/*
 * Switches the requesting role's hero to the resource id in the request. The work is done by
 * HeroService, which returns whether the change went through.
 */
package com.syralor.blcx.handler.hero;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HeroChangeHandlerValidate;
import com.syralor.blcx.service.hero.HeroService;

/**
 * 切换英雄
 *
 */
@HandlerAnnotation(messageId = 302212057, validate = HeroChangeHandlerValidate.class)
public class HeroChangeHandler extends GameBaseHandler<CmdHeroMsg.CmdHeroChangeReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHeroMsg.CmdHeroChangeReqMsg> gameMessageContext) {
        CmdHeroMsg.CmdHeroChangeReqMsg reqMsg = gameMessageContext.getMessage();
        boolean res = HeroService.heroChange(gameMessageContext.getRole().getId(), reqMsg.getResId());
        // A false result ends the request with an empty error message, and no cache update is
        // sent.
        if (!res) {
            gameMessageContext.error("");
            return;
        }
        // Only the role cache is refreshed, and it is added before the empty response, so the
        // client gets the role as it stands after the switch.
        gameMessageContext.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(gameMessageContext.getRole()));
        CmdHeroMsg.CmdHeroChangeRspMsg.Builder rsp = CmdHeroMsg.CmdHeroChangeRspMsg.newBuilder();
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
    }
}
