/*
 * Supplies a role's Friend entries as a map keyed by Long, taken directly from the DAO's
 * selectHashMap; no rows are created here.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friend.dao.FriendDao;

import java.util.Map;

public class FriendCaChe extends Cache<Long, Map<Long, Friend>> {
    public FriendCaChe(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Map<Long, Friend> load(Long key) {
        return FriendDao.instance.selectHashMap(key);
    }
}
