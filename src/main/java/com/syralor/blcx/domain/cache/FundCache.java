/*
 * Supplies a role's Fund records as a HashMap keyed by Long, returned directly from the DAO.
 * Nothing is inserted for a role that has none.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.fund.Fund;
import com.syralor.blcx.domain.model.game.fund.dao.FundDao;

import java.util.HashMap;
import java.util.Map;

public class FundCache extends Cache<Long, Map<Long, Fund>> {
    public FundCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, Fund> load(Long key) {
        HashMap<Long, Fund> map = FundDao.instance.selectHashMap(key);
        return map;
    }
}
