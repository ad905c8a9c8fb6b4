/*
 * Provides each role's RoleItemState, creating and persisting an empty one the first time a role
 * has none; it is built without a parent cache.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.roleItemState.RoleItemState;
import com.syralor.blcx.domain.model.game.roleItemState.dao.RoleItemStateDao;

import java.util.HashSet;

public class RoleItemStateCache extends Cache<Long,RoleItemState> {

    @Override
    protected RoleItemState load(Long roleId) {
        RoleItemState roleItemState = RoleItemStateDao.instance.selectByKey(roleId);
        // A missing row is replaced by a new record with an empty read-item set, which is inserted
        // so that later selects find it.
        if(roleItemState == null){
            roleItemState = new RoleItemState();
            roleItemState.setRoleId(roleId);
            roleItemState.setReadItem(new HashSet<>());
            RoleItemStateDao.instance.insert(roleItemState);
        }
        return roleItemState;
    }
}
