package com.syralor.blcx.service.goods;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stores values by id in a HashMap, and separately remembers which ids were stored with the new
 * flag set.
 */
public class GoodsCollection<T> {
    private final Map<Long, T> map = new HashMap<>();
    private final Set<Long> newSet = new HashSet<>();

    public GoodsCollection() {
    }

    public T get(Long id) {
        return map.get(id);
    }

    /**
     * The new mark stays set: nothing removes ids from newSet, so a later put with isNew false
     * keeps the id new.
     */
    public void put(Long id, T t, boolean isNew) {
        map.put(id, t);
        if (isNew) {
            newSet.add(id);
        }
    }

    public boolean isNew(Long id) {
        return newSet.contains(id);
    }

    public Collection<T> getValues() {
        return map.values();
    }

}
