/*
 * Unequips a rune. The rune service takes the requested rune id off the current role; on failure
 * only the error is sent. On success the refreshed role and its rune cache entry are queued as
 * cache updates, followed by an empty response under the request's message id.
 */
package com.syralor.blcx.handler.rune;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRuneMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RuneTakeOffHandlerValidate;
import com.syralor.blcx.service.rune.RuneService;

/**
 * 描述:  卸下符文
 */

@HandlerAnnotation(messageId = 887086199, validate = RuneTakeOffHandlerValidate.class)
public class RuneTakeOffHandler extends GameBaseHandler<CmdRuneMsg.CmdRuneTakeOffReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdRuneMsg.CmdRuneTakeOffReqMsg> context) {
        CmdRuneMsg.CmdRuneTakeOffReqMsg reqMsg = context.getMessage();
        // Unlike putOn, only the rune id is passed here; the request carries no area.
        boolean res = RuneService.takeOff(context.getRole(), reqMsg.getId());

        if(!res) {
            context.error("脱下符文失败");
            return;
        }

        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
        // This lookup runs after takeOff, so the rune cache update includes whatever takeOff
        // changed in that entry.
        context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(CacheFactory.runeCache.get(context.getRole().getId())));

        CmdRuneMsg.CmdRuneTakeOffRspMsg.Builder rsp = CmdRuneMsg.CmdRuneTakeOffRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
