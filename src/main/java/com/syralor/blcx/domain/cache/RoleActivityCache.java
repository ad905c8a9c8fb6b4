/*
 * Supplies each role's RoleActivity records as the Long-keyed map that
 * RoleActivityDao.selectHashMap returns for the role id, with RoleCache as parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;

import java.util.HashMap;
import java.util.Map;

public class RoleActivityCache extends Cache<Long, Map<Long,RoleActivity>> {

    public RoleActivityCache(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected Map<Long,RoleActivity> load(Long roleId) {
        // The DAO's map is returned as is, with no copy or null check here.
        HashMap<Long, RoleActivity> map = RoleActivityDao.instance.selectHashMap(roleId);
        return map;
    }

}
