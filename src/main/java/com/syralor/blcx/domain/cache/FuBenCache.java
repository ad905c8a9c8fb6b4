/*
 * Supplies a role's FuBen records as a HashMap keyed by Long, returned directly from the DAO.
 * Nothing is inserted for a role that has none.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.domain.model.game.fuBen.dao.FuBenDao;

import java.util.HashMap;
import java.util.Map;

public class FuBenCache extends Cache<Long, Map<Long, FuBen>> {
    public FuBenCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, FuBen> load(Long key) {
        HashMap<Long, FuBen> map = FuBenDao.instance.selectHashMap(key);
        return map;
    }
}
