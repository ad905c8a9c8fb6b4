/*
 * Supplies a role's chapters keyed by Long and returns the DAO's ConcurrentHashMap as is, so
 * entries can be changed from several threads without extra locking. Nothing is inserted for a
 * role with no chapters.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChapterCaChe extends Cache<Long, Map<Long, Chapter>> {

    public ChapterCaChe(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, Chapter> load(Long key) {
        ConcurrentHashMap<Long, Chapter> map = ChapterDao.instance.selectConcurrentHashMap(key);
        return map;
    }
}
