/*
 * Supplies a role's LuckyCat record, or inserts a default one when none exists: resId 0,
 * processIndex 0, first true, buy false and endTime 0. It is built with no parent cache.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.luckyCat.LuckyCat;
import com.syralor.blcx.domain.model.game.luckyCat.dao.LuckyCatDao;

public class LuckyCatCache extends Cache<Long, LuckyCat> {
    @Override
    protected LuckyCat load(Long roleId) {
        LuckyCat luckyCat = LuckyCatDao.instance.selectByKey(roleId);
        if (luckyCat == null){
            luckyCat = new LuckyCat();
            luckyCat.setRoleId(roleId);
            luckyCat.setResId(0L);
            luckyCat.setProcessIndex(0);
            luckyCat.setFirst(true);
            luckyCat.setBuy(false);
            luckyCat.setEndTime(0L);
            LuckyCatDao.instance.insert(luckyCat);
        }
        return luckyCat;
    }
}
