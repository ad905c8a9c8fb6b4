/*
 * Supplies each role's tasks as the Long-keyed map from TaskDao.selectHashMap, with RoleCache as
 * parent; the DAO's map is returned unchanged and without a null check.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;

import java.util.HashMap;
import java.util.Map;

public class TaskCache extends Cache<Long,Map<Long,Task>> {

    public TaskCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Map<Long,Task> load(Long roleId) {
        HashMap<Long, Task> map = TaskDao.instance.selectHashMap(roleId);
        return map;
    }
}
