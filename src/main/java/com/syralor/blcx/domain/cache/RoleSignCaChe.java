/*
 * Loads a role's single RoleSign record by key from RoleSignDao, with RoleCache as parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.roleSign.RoleSign;
import com.syralor.blcx.domain.model.game.roleSign.dao.RoleSignDao;

public class RoleSignCaChe extends Cache<Long,RoleSign> {

    public RoleSignCaChe(RoleCache roleCache){
        super(roleCache);
    }

    @Override
    protected RoleSign load(Long roleId) {
        // Unlike ShareCache, no default record is inserted here, so a role with no row gives null.
        return RoleSignDao.instance.selectByKey(roleId);
    }

}
