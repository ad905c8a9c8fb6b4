/*
 * Supplies each role's TaskCreate records as the map from TaskCreateDao.selectHashMap; unlike
 * TaskCache, the inner map is keyed by Integer, while the cache key is still the Long role id.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.taskCreate.TaskCreate;
import com.syralor.blcx.domain.model.game.taskCreate.dao.TaskCreateDao;

import java.util.HashMap;
import java.util.Map;

public class TaskCreateCaChe extends Cache<Long,Map<Integer,TaskCreate>> {

    public TaskCreateCaChe(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Map<Integer, TaskCreate> load(Long roleId) {
        HashMap<Integer, TaskCreate> map = TaskCreateDao.instance.selectHashMap(roleId);
        return map;
    }
}
