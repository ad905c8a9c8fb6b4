/*
 * Supplies a role's FriendList, reading it by role id. If none exists, it creates one with four
 * empty concurrent sets for roleFriend, blackFriend, receiveApplyFriend and sendApplyFriend.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.domain.model.game.role.Role;

import io.vertx.core.impl.ConcurrentHashSet;

public class FriendListCache extends Cache<Long, FriendList> {

    public FriendListCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected FriendList load(Long key) {
        // Reads without locking first, so a role that already has a row never takes the lock.
        FriendList friendList = FriendListDao.instance.selectByKey(key);
        if (friendList == null) {
            // The role must be loadable from roleCache, because a null role would make the
            // synchronized block throw. Any other code locking the same Role instance waits while
            // the insert runs.
            Role role = CacheFactory.roleCache.get(key);
            // re-check under the role lock so only one record is inserted
            synchronized (role) {
                friendList = FriendListDao.instance.selectByKey(key);
                if (friendList == null) {
                    friendList = new FriendList();
                    friendList.setRoleId(key);
                    friendList.setRoleFriend(new ConcurrentHashSet<>());
                    friendList.setBlackFriend(new ConcurrentHashSet<>());
                    friendList.setReceiveApplyFriend(new ConcurrentHashSet<>());
                    friendList.setSendApplyFriend(new ConcurrentHashSet<>());
                    FriendListDao.instance.insert(friendList);
                }
            }
        }
        return friendList;
    }
}
