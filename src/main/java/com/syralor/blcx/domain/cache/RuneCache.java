/*
 * Caches each role's runes as the map that RuneDao.selectMapByRoleId builds for that role id, with
 * RoleCache as parent; the map is returned without copying or a null check.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;

import java.util.Map;

public class RuneCache extends Cache<Long, Map<Long, Rune>> {

    public RuneCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Map<Long,Rune> load(Long roleId) {
        Map<Long, Rune> map = RuneDao.instance.selectMapByRoleId(roleId);
        return map;
    }

}
