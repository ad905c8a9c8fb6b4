/*
 * Supplies a role's heroes as a map keyed by Long, returned directly from the DAO's selectHashMap.
 * Nothing is inserted for a role without heroes.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.hero.Hero;
import com.syralor.blcx.domain.model.game.hero.dao.HeroDao;

import java.util.Map;

public class HeroCache extends Cache<Long, Map<Long, Hero>> {

    public HeroCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, Hero> load(Long key) {
        return HeroDao.instance.selectHashMap(key);
    }
}
