/*
 * Equips a rune for the current role, using the rune id and area from the request. If the rune
 * service reports failure, only the error is sent and the method stops. On success it queues a
 * refreshed role cache update, then the role's rune cache update, and finally an empty response
 * under the request's message id.
 */
package com.syralor.blcx.handler.rune;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRuneMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RunePutOnHandlerValidate;
import com.syralor.blcx.service.rune.RuneService;

/**
 * 描述:  穿戴符文
 */

@HandlerAnnotation(messageId = 648739037, validate = RunePutOnHandlerValidate.class)
public class RunePutOnHandler extends GameBaseHandler<CmdRuneMsg.CmdRunePutOnReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdRuneMsg.CmdRunePutOnReqMsg> context) {
        CmdRuneMsg.CmdRunePutOnReqMsg reqMsg = context.getMessage();
        // Every later step depends on this boolean, and on false nothing is queued except the
        // error.
        boolean res = RuneService.putOn(context.getRole(), reqMsg.getId(), reqMsg.getArea());

        if(!res) {
            context.error("穿戴失败");
            return;
        }

        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
        // The rune cache entry is looked up by role id after putOn has run, so any change putOn
        // made to it is part of this update.
        context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(CacheFactory.runeCache.get(context.getRole().getId())));
        CmdRuneMsg.CmdRunePutOnRspMsg.Builder rsp = CmdRuneMsg.CmdRunePutOnRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
