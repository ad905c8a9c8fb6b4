/*
 * If targetId is in roleId's friend set, it is removed from that side only, the change is
 * persisted, and roleId's session is told to delete the friend entry for targetId. The JSON answer
 * is ROLE_NOT_EXIST when roleId is not in the role cache. Otherwise it is SUCCESS together with
 * roleId's own profile fields.
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.event.FriendEventResult;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

public class FriendBlackEvent extends EventHandler<FriendBlackEvent.Data> {

    @Override
    public Object handle(Data message) {
        long roleId = message.roleId;
        long targetId = message.targetId;
        Role role = CacheFactory.roleCache.get(roleId);
        Result res = new Result();
        // The default is ROLE_NOT_EXIST and is overwritten only once the role is found. A missing
        // role therefore serializes with a null name and zero numbers.
        res.result = FriendEventResult.ROLE_NOT_EXIST;
        if(role!=null){
            FriendList friendList = CacheFactory.friendListCache.get(roleId);
            // When targetId is not a friend, nothing is written or pushed, yet the result is still
            // SUCCESS.
            if(friendList.getRoleFriend().contains(targetId)){
                friendList.getRoleFriend().remove(targetId);
                FriendListDao.instance.update(friendList);

                //通知第二个人前端
                //remove的是第二个人的好友缓存，removeByTagId(targetId)，并不是removeByTagId(roleId)
                Session session = GameSessionFactory.factory.getSession(roleId);
                if(session!=null){
                    CmdFriendsInfo.CmdFriendCache_Key deleteKey = CmdFriendsInfo.CmdFriendCache_Key.newBuilder().setRoleId(targetId).build();
                    session.broadCaches(CmdFriendBuild.instance.deleteCacheBuild(deleteKey).build());
                }
            }

            // The profile copied into the result is roleId's own, read from the role cache.
            res.result = FriendEventResult.SUCCESS;
            res.roleName = role.getName();
            res.roleImg = role.getImg();
            res.power = role.getPower();
            res.headFrame = role.getHeadFrame();
            res.lastLoginTime = role.getLastLoginTime();
            res.lastOfflineTime = role.getLastOfflineTime();
        }
        try {
            return JsonHelper.toJson(res);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(),e);
        }
        // Reached only when toJson throws.
        return "{}";
    }

    public static class Data{
        public long roleId;
        public long targetId;
    }

    public static class Result{
        public FriendEventResult result;
        public String roleName;
        public long roleImg;
        public long headFrame;
        public long power;
        public long lastLoginTime;
        public long lastOfflineTime;
    }
}
