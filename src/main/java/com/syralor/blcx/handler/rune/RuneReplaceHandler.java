/*
 * Swaps an equipped rune for another in the same area. It first checks that the old id is in the
 * role's rune map and that the replacement id is in the role's rune cache entry. It then takes the
 * old rune off and puts the replacement into the area the old one held. Any failed check or
 * service call sends the same error and stops; success queues role and rune cache updates and an
 * empty response.
 */
package com.syralor.blcx.handler.rune;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRuneMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RuneReplaceHandlerValidate;
import com.syralor.blcx.service.rune.RuneService;

/**
 * 描述:  符文替换
 */

@HandlerAnnotation(messageId = 224396995, validate = RuneReplaceHandlerValidate.class)
public class RuneReplaceHandler extends GameBaseHandler<CmdRuneMsg.CmdRuneReplaceReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdRuneMsg.CmdRuneReplaceReqMsg> context) {
        CmdRuneMsg.CmdRuneReplaceReqMsg reqMsg = context.getMessage();

        // The rune map is keyed by rune id, and its value is later passed to putOn as the area.
        if (!context.getRole().getRuneMap().containsKey(reqMsg.getId())) {
            context.error("替换失败");
            return;
        }

        // The area is read before takeOff runs, so the replacement goes into the slot the old rune
        // occupied.
        Integer area = context.getRole().getRuneMap().get(reqMsg.getId());
        if (!CacheFactory.runeCache.get(context.getRole().getId()).containsKey(reqMsg.getReplaceId())) {
            context.error("替换失败");
            return;
        }

        // takeOff must succeed before putOn is tried; on failure the method returns without
        // attempting putOn.
        boolean takeOff = RuneService.takeOff(context.getRole(), reqMsg.getId());
        if (!takeOff) {
            context.error("替换失败");
            return;
        }
        boolean putOn = RuneService.putOn(context.getRole(), reqMsg.getReplaceId(), area);
        if (!putOn) {
            context.error("替换失败");
            return;
        }

        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
        context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(CacheFactory.runeCache.get(context.getRole().getId())));
        CmdRuneMsg.CmdRuneReplaceRspMsg.Builder rsp = CmdRuneMsg.CmdRuneReplaceRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);

    }
}
