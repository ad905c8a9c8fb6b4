/*
 * Records that a role has just handled a gift from one friend: it stamps the friend entry held in
 * the role's cached friend map with the current time, saves it through FriendDao, and pushes the
 * changed entry to the role's session if the role is online.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.friend.dao.FriendDao;
import com.syralor.blcx.event.FriendEventResult;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.Map;

/**
 * 好友赠送事件
 */
public class FriendSendEndEvent extends EventHandler<FriendSendEndEvent.Data> {
    /**
     * The cached entry is changed in place, so the cache, the stored row and the pushed update all
     * carry the same timestamp; the success code is returned whether or not a session exists.
     */
    @Override
    public Object handle(Data message) {
        //修改好友的时间操作
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(message.roleId);
        Friend friend = friendMap.get(message.targetId);
        // Stamp in epoch milliseconds.
        friend.setLastEndReceiveTime(System.currentTimeMillis());
        FriendDao.instance.update(friend);

        Session session = GameSessionFactory.factory.getSession(message.roleId);
        // An offline role gets no push.
        if (session != null) {
            session.broadCaches(CmdFriendBuild.instance.updateCacheBuild(friend).build());
        }
        //返回一个成功码
        return FriendEventResult.SUCCESS.getState();
    }

    /**
     * roleId is the owner of the friend map and targetId is the friend within it.
     */
    public static class Data {
        public long roleId;
        public long targetId;
    }
}
