/*
 * Supplies each role's RoleMall records as the Long-keyed map from RoleMallDao.selectHashMap, with
 * RoleCache as parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.dao.RoleMallDao;

import java.util.HashMap;
import java.util.Map;

/**
 * 玩家商城数据缓存
 */
public class RoleMallCache extends Cache<Long,Map<Long,RoleMall>> {

    public RoleMallCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Map<Long,RoleMall> load(Long roleId) {
        // The DAO's map is handed back without copying or a null check.
        HashMap<Long, RoleMall> map = RoleMallDao.instance.selectHashMap(roleId);
        return map;
    }
}
