/*
 * Loads one RoleAttribute per role id by primary key through RoleAttributeDao; the constructor
 * accepts any Cache as parent.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.roleAttribute.RoleAttribute;
import com.syralor.blcx.domain.model.game.roleAttribute.dao.RoleAttributeDao;

public class RoleAttributeCache extends Cache<Long,RoleAttribute> {

    public RoleAttributeCache(Cache parent){
        super(parent);
    }

    @Override
    protected RoleAttribute load(Long roleId) {
        // No default record is created here, so a role without a row yields null.
        return RoleAttributeDao.instance.selectByKey(roleId);
    }
}
