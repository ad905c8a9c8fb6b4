/*
 * Sends the requesting role's hero unlock records, read straight from the per-role unlock cache.
 * Each record becomes one entry with its resource id, count and reward state.
 */
package com.syralor.blcx.handler.hero;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHeroInfo;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HeroUnlockGetInfoHandlerValidate;

import java.util.Map;

/**
 * 获取英雄解锁信息
 *
 */
@HandlerAnnotation(messageId = 647497073, validate = HeroUnlockGetInfoHandlerValidate.class)
public class HeroUnlockGetInfoHandler extends GameBaseHandler<CmdHeroMsg.CmdHeroUnlockGetInfoReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHeroMsg.CmdHeroUnlockGetInfoReqMsg> gameMessageContext) {
        CmdHeroMsg.CmdHeroUnlockGetInfoRspMsg.Builder rsp = CmdHeroMsg.CmdHeroUnlockGetInfoRspMsg.newBuilder();
        // Only the map's values are used. Entries come out in the map's own iteration order.
        Map<Long, HeroUnlock> map = CacheFactory.heroUnlockCache.get(gameMessageContext.getRole().getId());
        // An empty map gives a response with no unlock entries, not an error.
        for (Map.Entry<Long, HeroUnlock> entry : map.entrySet()) {
            CmdHeroInfo.CmdHeroUnlockInfo.Builder builder = CmdHeroInfo.CmdHeroUnlockInfo.newBuilder();
            HeroUnlock value = entry.getValue();
            builder.setResId(value.getResId());
            builder.setCount(value.getCount());
            builder.setRewardState(value.getRewardState());
            // Each record is built and added on its own, so the response has exactly one entry per
            // cached record.
            rsp.addCmdHeroUnlockInfo(builder.build());
        }
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
    }
}
