/*
 * Counts hero task dots for a role: one per hero unlock record whose reward state is FINISH. An
 * empty unlock map gives 0, and the long count is cast down to int.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.service.system.CommonState;

import java.util.Map;

public class HeroTaskRedDotCalService implements RedDotCalServiceImpl {
    @Override
    public RedDotType getType() {
        return RedDotType.HERO_TASK;
    }

    @Override
    public int calRedNum(long roleId) {
        Map<Long, HeroUnlock> heroUnlockMap = CacheFactory.heroUnlockCache.get(roleId);
        long redNum = heroUnlockMap.values().stream().filter(heroUnlock -> heroUnlock.getRewardState() == CommonState.FINISH.getState()).count();
        return (int) redNum;
    }
}
