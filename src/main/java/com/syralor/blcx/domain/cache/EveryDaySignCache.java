/*
 * Supplies a role's EveryDaySign record, reading it by role id. When none exists, it inserts a new
 * one with only the role id set, so later loads find a row.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.everyDaySign.EveryDaySign;
import com.syralor.blcx.domain.model.game.everyDaySign.dao.EveryDaySignDao;

public class EveryDaySignCache extends Cache<Long, EveryDaySign> {

    public EveryDaySignCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected EveryDaySign load(Long key) {
        EveryDaySign everyDaySign = EveryDaySignDao.instance.selectByKey(key);
        if (everyDaySign==null){
            everyDaySign = new EveryDaySign();
            everyDaySign.setRoleId(key);
            EveryDaySignDao.instance.insert(everyDaySign);
        }
        return everyDaySign;
    }
}
