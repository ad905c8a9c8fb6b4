/*
 * Caches each role's recharge records as a map from record id to Recharge, loaded through
 * RechargeDao; unlike most caches here, the constructor accepts any Cache as parent, not only a
 * RoleCache.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.recharge.Recharge;
import com.syralor.blcx.domain.model.game.recharge.dao.RechargeDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//充值数据缓存
public class RechargeCache extends Cache<Long,Map<Long,Recharge>> {

    public RechargeCache( Cache parent){
        super(parent);
    }

    @Override
    protected Map<Long,Recharge> load(Long roleId) {
        List<Recharge> recharges = RechargeDao.instance.selectListByRoleId(roleId);
        int size = recharges.size();
        Map<Long,Recharge> map = new HashMap<>(size);
        if(size>0){
            for (int i=0;i
                 < size; i++){
                Recharge recharge = recharges.get(i);
                // No rows give an empty map, and a repeated id keeps the last record in list
                // order.
                map.put(recharge.getId(),recharge);
            }
        }
        return map;
    }

}
