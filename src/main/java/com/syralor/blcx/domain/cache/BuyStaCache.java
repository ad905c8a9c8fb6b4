/*
 * Supplies a role's BuySta record. It reads the record from the database, or, for a role with no
 * row, creates and inserts one stamped with the current time.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.buySta.BuySta;
import com.syralor.blcx.domain.model.game.buySta.dao.BuyStaDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.role.BuyStaRes;

import java.util.HashMap;
import java.util.Map;

public class BuyStaCache extends Cache<Long, BuySta> {
    public BuyStaCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected BuySta load(Long key) {
        BuySta buySta = null;
        buySta = BuyStaDao.instance.selectByKey(key);
        if (buySta == null) {
            Map<Integer, BuyStaRes> map = ResCollection.buyStaMap;
            buySta = new BuySta();
            buySta.setRoleId(key);
            buySta.setTime(System.currentTimeMillis());
            Map<Integer, Integer> buyState = new HashMap<>();
            // Every key of ResCollection.buyStaMap starts at 0, so config ids 1, 2 and 3 give
            // {1=0, 2=0, 3=0}. Ids added to the config later are not added to rows that already
            // exist.
            for (Map.Entry<Integer, BuyStaRes> entry : map.entrySet()) {
                buyState.put(entry.getKey(), 0);
            }
            buySta.setBuyState(buyState);
            BuyStaDao.instance.insert(buySta);
        }
        return buySta;
    }
}
