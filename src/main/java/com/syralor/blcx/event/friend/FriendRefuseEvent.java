/*
 * Declines a pending request by removing targetId from roleId's send-apply set and persisting the
 * list. It returns TARGET_NOT_APPLY if targetId was not there, otherwise SUCCESS.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.event.FriendEventResult;

public class FriendRefuseEvent extends EventHandler<FriendRefuseEvent.Data> {

    @Override
    public Object handle(Data message) {
        long roleId = message.roleId;
        long targetId = message.targetId;
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        if(!friendList.getSendApplyFriend().contains(targetId)){
            //对方没有申请我为好友
            return FriendEventResult.TARGET_NOT_APPLY.getState();
        }

        // Only the send-apply set changes. The receive-apply set is untouched and no session push
        // is sent, so a client view refreshes only by other means.
        friendList.getSendApplyFriend().remove(targetId);
        FriendListDao.instance.update(friendList);

        return FriendEventResult.SUCCESS.getState();
    }

    public static class Data {
        public long roleId;
        public long targetId;
    }
}
