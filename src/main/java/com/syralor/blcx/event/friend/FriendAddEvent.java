/*
 * Accepts a pending friend request for roleId from targetId. The request is refused if targetId is
 * already a friend, is blacklisted, is missing from the send-apply set, or roleId's friend count
 * has reached the configured limit. Otherwise targetId leaves both apply sets and joins the friend
 * set, and the list is persisted. Cache pushes then go to roleId's session if one exists. Every
 * outcome is returned as the int-like state of a FriendEventResult rather than as JSON.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdApplyFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.event.FriendEventResult;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

public class FriendAddEvent extends EventHandler<FriendAddEvent.Data> {

    @Override
    public Object handle(Data message) {
        long roleId = message.roleId;
        long targetId = message.targetId;
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // The limit is read from game config under the key as spelled, on every call, and cast to
        // int.
        int maxFriendNum = (int) ResCollection.gameConfigMap.get("firendUpperLimit").getValue();
        //已经是好友
        if(friendList.getRoleFriend().contains(targetId)){
            return FriendEventResult.ALREADY_FRIEND.getState();
        }

        if(friendList.getBlackFriend().contains(targetId)){
            //黑名单中（拉黑）
            return FriendEventResult.BE_BLACK_FRIEND.getState();
        }

        if(!friendList.getSendApplyFriend().contains(targetId)){
            //对方没有申请我为好友
            return FriendEventResult.TARGET_NOT_APPLY.getState();
        }

        // At the limit the pending request is dropped and persisted before returning, so it cannot
        // simply be accepted later. For example, a limit of 50 with 50 friends removes targetId
        // from the send-apply set and returns Target_MAX_FRIEND.
        if(friendList.getRoleFriend().size()>=maxFriendNum){
            //自身好友达到最大值
            friendList.getSendApplyFriend().remove(targetId);
            FriendListDao.instance.update(friendList);
            return FriendEventResult.Target_MAX_FRIEND.getState();
        }

        // The Friend snapshot of targetId held by roleId is fetched once and used as the payload
        // for both cache pushes below.
        Friend friend = FriendsService.getInstance().getFriend(roleId, targetId);
        friendList.getReceiveApplyFriend().remove(targetId);
        friendList.getSendApplyFriend().remove(targetId);
        friendList.getRoleFriend().add(targetId);
        FriendListDao.instance.update(friendList);

        // Only the accepting role's own session is notified. One push adds or updates the friend
        // entry and the other removes the entry from the apply view. An offline role gets no push.
        Session session = GameSessionFactory.factory.getSession(message.roleId);
        if (session != null) {
            session.broadCaches(CmdFriendBuild.instance.updateCacheBuild(friend).build());
            session.broadCaches(CmdApplyFriendBuild.instance.deleteCacheBuild(friend).build());
        }

        return FriendEventResult.SUCCESS.getState();
    }

    /**
     * roleId is the role accepting; targetId is the role whose request is accepted.
     */
    public static class Data {
        public long roleId;
        public long targetId;
    }

    public static class Result {
        public boolean res;
    }
}
