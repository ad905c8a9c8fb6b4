/*
 * Supplies a role's Guide records as a HashMap keyed by String rather than by a numeric id. The
 * map is returned directly from the DAO, and no rows are created.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.guide.Guide;
import com.syralor.blcx.domain.model.game.guide.dao.GuideDao;

import java.util.HashMap;
import java.util.Map;

public class GuideCache extends Cache<Long, Map<String, Guide>>{
    public GuideCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<String, Guide> load(Long key) {
        HashMap<String, Guide> map = GuideDao.instance.selectHashMap(key);
        return map;
    }
}
