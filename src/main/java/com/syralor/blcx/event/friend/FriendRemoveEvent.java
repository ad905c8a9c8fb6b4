/*
 * Removes targetId from roleId's friend set only, saves the list, and pushes a delete keyed by
 * targetId to roleId's session if it exists. Returns FRIEND_NOT_EXIST when targetId was not a
 * friend, otherwise SUCCESS.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.event.FriendEventResult;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

public class FriendRemoveEvent extends EventHandler<FriendRemoveEvent.Data> {

    @Override
    public Object handle(Data message) {
        long roleId = message.roleId;
        long targetId = message.targetId;
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // Checking first means a missing friend causes no write and no push.
        if(!friendList.getRoleFriend().contains(targetId)){
            return FriendEventResult.FRIEND_NOT_EXIST.getState();
        }
        friendList.getRoleFriend().remove(targetId);
        // targetId's own friend list is not changed here.
        FriendListDao.instance.update(friendList);

        //broadcast的是自己的前端，removeByTagId(targetId)
        Session session = GameSessionFactory.factory.getSession(message.roleId);
        if (session != null) {
            CmdFriendsInfo.CmdFriendCache_Key deleteKey = CmdFriendsInfo.CmdFriendCache_Key.newBuilder().setRoleId(targetId).build();
            session.broadCaches(CmdFriendBuild.instance.deleteCacheBuild(deleteKey).build());
        }

        return FriendEventResult.SUCCESS.getState();
    }

    public static class Data {
        public long roleId;
        public long targetId;
    }
}
