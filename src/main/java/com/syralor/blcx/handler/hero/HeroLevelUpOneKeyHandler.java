/*
 * One-key form of the level-up handler. It calls HeroService.heroLevelUpOneKey with the hero's
 * resource id and the context. On success it pushes the role's whole hero cache and sends an empty
 * response.
 */
package com.syralor.blcx.handler.hero;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.hero.cmd.CmdHeroBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HeroLevelUpOneKeyHandlerValidate;
import com.syralor.blcx.service.hero.HeroService;

/**
 * 一键升级
 *
 */
@HandlerAnnotation(messageId = 200868985, validate = HeroLevelUpOneKeyHandlerValidate.class)
public class HeroLevelUpOneKeyHandler extends GameBaseHandler<CmdHeroMsg.CmdHeroLevelUpOneKeyReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHeroMsg.CmdHeroLevelUpOneKeyReqMsg> gameMessageContext) {
        CmdHeroMsg.CmdHeroLevelUpOneKeyReqMsg reqMsg = gameMessageContext.getMessage();
        boolean res = HeroService.heroLevelUpOneKey(gameMessageContext.getRole().getId(), reqMsg.getResId(), gameMessageContext);
        // Failure uses the same error text as the single level-up. Unlike that handler, this one
        // writes no hero log entry on success.
        if (!res) {
            gameMessageContext.error("升级失败");
            return;
        }
        gameMessageContext.addCmdCache(CmdHeroBuild.instance.updateCacheBuild(CacheFactory.heroCache.get(gameMessageContext.getRole().getId())));
        CmdHeroMsg.CmdHeroLevelUpOneKeyRspMsg.Builder rsp = CmdHeroMsg.CmdHeroLevelUpOneKeyRspMsg.newBuilder();
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
    }
}
