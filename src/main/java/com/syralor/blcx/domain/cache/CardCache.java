/*
 * Supplies a role's cards as a map keyed by Integer, taken directly from the DAO. Unlike the
 * caches that create default rows, it inserts nothing when a role has no cards.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.card.dao.CardDao;

import java.util.HashMap;
import java.util.Map;

public class CardCache extends Cache<Long, Map<Integer, Card>> {

    public CardCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Integer, Card> load(Long key) {
        HashMap<Integer, Card> map = CardDao.instance.selectHashMap(key);
        return map;
    }
}
