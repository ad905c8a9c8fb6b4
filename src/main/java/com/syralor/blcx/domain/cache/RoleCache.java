/*
 * Root cache of Role objects, fetched by key from RoleDao; it takes no parent, while the other
 * role-keyed caches accept a RoleCache as theirs.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;

public class RoleCache extends Cache<Long, Role> {

    @Override
    protected Role load(Long roleId) {
        return RoleDao.instance.selectByKey(roleId);
    }
}
