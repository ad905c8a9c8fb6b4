// Replaces the missing framework: keyed cache that loads a value on its first use and keeps it.
package com.cca.core.model.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Cache<K, V> {

    private final Map<K, V> map = new ConcurrentHashMap<>();

    /** Caches hung under this one; they share its keys (the role id). */
    private final List<Cache<?, ?>> children = new CopyOnWriteArrayList<>();

    public Cache() {
    }

    /**
     * A per-role cache hangs under the role cache: its entries belong to the parent's entry of
     * the same key and are dropped with it when the parent removes that key.
     */
    public Cache(Cache<?, ?> parent) {
        parent.children.add(this);
    }

    /** Reads the value for a key missing from the cache; may return null, which is not kept. */
    protected abstract V load(K key);

    /**
     * The cached value, loaded on a miss. A null key gives null. When two threads load the same
     * key at once, the first stored value wins, so one key always maps to one instance.
     */
    public V get(K key) {
        if (key == null) {
            return null;
        }
        V v = map.get(key);
        if (v == null && (v = load(key)) != null) {
            V old = map.putIfAbsent(key, v);
            if (old != null) {
                v = old;
            }
        }
        return v;
    }

    public V put(K key, V value) {
        return value == null ? map.remove(key) : map.put(key, value);
    }

    /** Removes the key here and from every child cache. */
    public V remove(K key) {
        return drop(key);
    }

    private V drop(Object key) {
        for (Cache<?, ?> c : children) {
            c.drop(key);
        }
        return map.remove(key);
    }
}
