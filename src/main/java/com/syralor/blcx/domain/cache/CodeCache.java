/*
 * Supplies the list of Code rows for a role id straight from the DAO, and never creates rows
 * itself.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.code.Code;
import com.syralor.blcx.domain.model.game.code.dao.CodeDao;

import java.util.List;

public class CodeCache extends Cache<Long, List<Code>> {
    public CodeCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected List<Code> load(Long key) {
        return CodeDao.instance.selectListByRoleId(key);
    }
}
