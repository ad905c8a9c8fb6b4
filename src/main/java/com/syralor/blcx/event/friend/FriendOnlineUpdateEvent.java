/*
 * Same flow as the profile update handler, but it copies online status and login/offline
 * timestamps into the related roles' Friend snapshots. It saves them in one batch, sends grouped
 * cache pushes to online receivers, and returns true.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.event.EventHandler;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdApplyFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdBlackFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.friend.dao.FriendDao;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendOnlineUpdateEvent extends EventHandler<FriendOnlineUpdateEvent.Data> {
    @Override
    public Object handle(Data message) {

        Map<Long,List<ProtoCmd.CmdCache>> needUpdateCacheMap = new HashMap<>();

        List<Friend> changeFriendList = new ArrayList<>();
        for(UpdateMessage updateMessage : message.updateMessages){
            long roleId = updateMessage.roleId;
            for(Long friendRoleId : updateMessage.friendRoleIds){
                FriendList friendList = CacheFactory.friendListCache.get(friendRoleId);
                // Pairs where friendRoleId's lists do not reference roleId are skipped.
                if(friendList.getRoleFriend().contains(roleId) || friendList.getBlackFriend().contains(roleId) || friendList.getReceiveApplyFriend().contains(roleId)){

                    Friend friend = FriendsService.getInstance().getFriend(friendRoleId, roleId);
                    // online is taken as sent and is not derived from the two timestamps.
                    friend.setOnline(updateMessage.online);
                    friend.setLastLoginTime(updateMessage.lastLoginTime);
                    friend.setLastOfflineTime(updateMessage.lastOfflineTime);

                    changeFriendList.add(friend);
                    // One push per snapshot in the order friend, applicant, blacklist, so a role
                    // in several sets gets only the first match.
                    if(friendList.getRoleFriend().contains(roleId)){
                        needUpdateCacheMap.computeIfAbsent(friendRoleId,key->new ArrayList<>()).add(CmdFriendBuild.instance.updateCacheBuild(friend).build());
                    }else if(friendList.getReceiveApplyFriend().contains(roleId)){
                        needUpdateCacheMap.computeIfAbsent(friendRoleId,key->new ArrayList<>()).add(CmdApplyFriendBuild.instance.updateCacheBuild(friend).build());
                    }else if(friendList.getBlackFriend().contains(roleId)){
                        needUpdateCacheMap.computeIfAbsent(friendRoleId,key->new ArrayList<>()).add(CmdBlackFriendBuild.instance.updateCacheBuild(friend).build());
                    }
                }
            }
        }

        // Saves all matched snapshots before any session is notified.
        FriendDao.instance.update(changeFriendList);

        for(Map.Entry<Long,List<ProtoCmd.CmdCache>> entry : needUpdateCacheMap.entrySet()){
            Session session = GameSessionFactory.factory.getSession(entry.getKey());
            if(session!=null){
                session.broadCaches(entry.getValue());
            }
        }

        return true;
    }

    public static class Data {
        public UpdateMessage[] updateMessages;
    }

    public static class UpdateMessage {
        public long roleId;
        public boolean online;
        public long lastLoginTime;
        public long lastOfflineTime;
        public Long[] friendRoleIds;
    }
}
