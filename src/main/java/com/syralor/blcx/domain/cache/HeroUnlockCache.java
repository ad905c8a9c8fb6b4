/*
 * Supplies a role's HeroUnlock records as a HashMap keyed by Long, loaded by role id straight from
 * the DAO. No default rows are created, so a role starts with whatever the table holds.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;
import com.syralor.blcx.domain.model.game.heroUnlock.dao.HeroUnlockDao;

import java.util.HashMap;
import java.util.Map;

public class HeroUnlockCache extends Cache<Long, Map<Long, HeroUnlock>> {

    public HeroUnlockCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, HeroUnlock> load(Long roleId) {
        HashMap<Long, HeroUnlock> map = HeroUnlockDao.instance.selectHashMap(roleId);
        return map;
    }
}
