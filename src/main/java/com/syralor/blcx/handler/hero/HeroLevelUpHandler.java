/*
 * Levels up one hero, named by resource id, through HeroService, which also receives the message
 * context. On success it pushes the hero cache, sends an empty response and logs a hero action of
 * type 2. On failure it sends the level-up error and stops.
 */
package com.syralor.blcx.handler.hero;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.hero.cmd.CmdHeroBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HeroLevelUpHandlerValidate;
import com.syralor.blcx.service.hero.HeroService;

/**
 * 升级
 *
 */
@HandlerAnnotation(messageId = 914609230, validate = HeroLevelUpHandlerValidate.class)
public class HeroLevelUpHandler extends GameBaseHandler<CmdHeroMsg.CmdHeroLevelUpReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHeroMsg.CmdHeroLevelUpReqMsg> gameMessageContext) {
        CmdHeroMsg.CmdHeroLevelUpReqMsg reqMsg = gameMessageContext.getMessage();
        boolean res = HeroService.heroLevelUp(gameMessageContext.getRole().getId(), reqMsg.getResId(), gameMessageContext);
        // A false result returns before the cache, the response and the log, so a failed level-up
        // writes no hero log entry.
        if (!res) {
            gameMessageContext.error("升级失败");
            return;
        }
        // The whole hero cache of the role is rebuilt for the client, not just the hero that
        // levelled up.
        gameMessageContext.addCmdCache(CmdHeroBuild.instance.updateCacheBuild(CacheFactory.heroCache.get(gameMessageContext.getRole().getId())));
        CmdHeroMsg.CmdHeroLevelUpRspMsg.Builder rsp = CmdHeroMsg.CmdHeroLevelUpRspMsg.newBuilder();
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
        // Type 2 in the hero log marks a level-up, while opening the hero panel logs type 1.
        LogCollection.hero(gameMessageContext.getRole().getId(), 2, System.currentTimeMillis());
    }

}
