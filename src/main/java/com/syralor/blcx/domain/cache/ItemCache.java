/*
 * Supplies a role's items as a HashMap keyed by Long from the DAO. Its constructor accepts any
 * Cache as parent, whereas the other parented caches here ask for a RoleCache.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.item.dao.ItemDao;

import java.util.HashMap;
import java.util.Map;

public class ItemCache extends Cache<Long, Map<Long, Item>> {
    public ItemCache(Cache parent) {
        super(parent);
    }

    @Override
    protected Map<Long, Item> load(Long key) {
        HashMap<Long, Item> map = ItemDao.instance.selectHashMap(key);
        return map;
    }
}
