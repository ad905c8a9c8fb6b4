/*
 * Decides whether the hero-unlock entry should be shown for a role. show returns true as soon as
 * any configured hero-unlock resource is missing from the role's cached records or is not yet in
 * the rewarded state. It returns false once every configured entry has been rewarded, and also
 * when nothing is configured.
 */
package com.syralor.blcx.service.system.open.show;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.open.OpenType;

import java.util.Map;

public class HeroUnlockOpenShowService implements OpenShowServiceImpl {
    @Override
    public OpenType getType() {
        return OpenType.HeroUnlock;
    }

    @Override
    public boolean show(long roleId) {
        Map<Long, HeroUnlock> heroUnlockMap = CacheFactory.heroUnlockCache.get(roleId);
        for (Long resId : ResCollection.heroUnlockMap.keySet()) {
            var unlock = heroUnlockMap.get(resId);
            if (unlock == null) {
                return true;
            }
            if (unlock.getRewardState() != CommonState.REWARDED.getState()) {
                return true;
            }
        }
        return false;
    }
}
