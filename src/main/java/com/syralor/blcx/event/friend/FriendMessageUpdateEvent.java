/*
 * Propagates profile changes (name, image, frame, power, popularity, virtue) to the Friend
 * snapshots held by related roles. For each changed role and candidate related role, only pairs
 * where the related role lists the changed role as friend, blacklisted or applicant are touched.
 * All changed snapshots are saved in one batch. Cache pushes are then grouped per receiving role
 * and sent to each online session in a single broadCaches call.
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

public class FriendMessageUpdateEvent extends EventHandler<FriendMessageUpdateEvent.Data> {
    @Override
    public Object handle(Data message) {

        // Keyed by receiving role id, so one session gets one list even when several changed roles
        // affect it.
        Map<Long,List<ProtoCmd.CmdCache>> needUpdateCacheMap = new HashMap<>();

        List<Friend> changeFriendList = new ArrayList<>();
        for(UpdateMessage updateMessage : message.updateMessages){
            long roleId = updateMessage.roleId;
            for(Long friendRoleId : updateMessage.friendRoleIds){
                FriendList friendList = CacheFactory.friendListCache.get(friendRoleId);
                // friendRoleIds is only a candidate list; ids whose lists no longer reference
                // roleId are skipped without any write or push.
                if(friendList.getRoleFriend().contains(roleId) || friendList.getBlackFriend().contains(roleId) || friendList.getReceiveApplyFriend().contains(roleId)){

                    Friend friend = FriendsService.getInstance().getFriend(friendRoleId, roleId);
                    friend.setRoleName(updateMessage.roleName);
                    friend.setRoleImg(updateMessage.roleImg);
                    friend.setHeadFrame(updateMessage.headFrame);
                    friend.setPower(updateMessage.power);
                    friend.setPopularity(updateMessage.popularity);
                    friend.setVirtue(updateMessage.virtue);
                    changeFriendList.add(friend);
                    // Exactly one push is made per snapshot, chosen in the order friend,
                    // applicant, blacklist. A role present in both the friend and black sets gets
                    // only the friend-list update.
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

        // Every matched snapshot is saved, including those whose receiver is offline and gets no
        // push.
        FriendDao.instance.update(changeFriendList);

        for(Map.Entry<Long,List<ProtoCmd.CmdCache>> entry : needUpdateCacheMap.entrySet()){
            Session session = GameSessionFactory.factory.getSession(entry.getKey());
            if(session!=null){
                session.broadCaches(entry.getValue());
            }
        }

        // Returns true however many pairs matched, including none.
        return true;
    }

    public static class Data {
        public UpdateMessage[] updateMessages;
    }

    /**
     * One changed role's new profile values plus the ids of roles that may hold a snapshot of it.
     */
    public static class UpdateMessage {
        public long roleId;
        public String roleName;
        public long roleImg;
        public long headFrame;
        public long power;
        public long popularity;
        public long virtue;
        public Long[] friendRoleIds;
    }
}
