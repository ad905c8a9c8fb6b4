/*
 * Records an incoming friend application from applier on the receiving role roleId. Three checks
 * run first. If all pass, the applier is added to the receive-apply set, the Friend snapshot is
 * refreshed from the applier's data, both records are saved, and the receiver's session gets an
 * apply-list cache push. The JSON Result returns the receiver's own profile. If serialization
 * fails, the method returns "{}".
 */
package com.syralor.blcx.event.friend;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdApplyFriendBuild;
import com.syralor.blcx.domain.model.game.friend.dao.FriendDao;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.event.FriendEventResult;
import com.syralor.blcx.service.friends.FriendsService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

public class FriendApplyEvent extends EventHandler<FriendApplyEvent.Data> {

    @Override
    public Object handle(Data message) {
        FriendList friendList = CacheFactory.friendListCache.get(message.roleId);
        int maxFriendNum = (int) ResCollection.gameConfigMap.get("firendUpperLimit").getValue();

        Result result = new Result();

        // The checks do not return early, and each later match overwrites result.result.
        // Precedence is therefore ALREADY_FRIEND, then BE_BLACK_FRIEND, then Target_MAX_FRIEND.
        // For example, a blacklisted applier arriving while the list is full yields
        // BE_BLACK_FRIEND.
        if(friendList.getRoleFriend().size()>=maxFriendNum){
            result.result = FriendEventResult.Target_MAX_FRIEND;
        }
        if(friendList.getBlackFriend().contains(message.applier.getRoleId())){
            result.result = FriendEventResult.BE_BLACK_FRIEND;
        }
        if(friendList.getRoleFriend().contains(message.applier.getRoleId())){
            result.result = FriendEventResult.ALREADY_FRIEND;
        }


        // A null result means every check passed, and only then is the application stored.
        if(result.result==null){
            friendList.getReceiveApplyFriend().add(message.applier.getRoleId());

            Friend friend = FriendsService.getInstance().getFriend(message.roleId, message.applier.getRoleId());
            friend.setRoleName(message.applier.getRoleName());
            friend.setRoleImg(message.applier.getRoleImg());
            friend.setHeadFrame(message.applier.getHeadFrame());
            friend.setPower(message.applier.getPower());
            // Online status is derived from the timestamps: a login later than the last offline
            // means online. For example, login 2000 and offline 1500 give true, while equal values
            // give false.
            friend.setOnline(message.applier.getLastLoginTime()>message.applier.getLastOfflineTime()?true:false);
            friend.setLastLoginTime(message.applier.getLastLoginTime());
            friend.setLastOfflineTime(message.applier.getLastOfflineTime());

            // Both the snapshot and the list are saved before the receiver's session is notified.
            FriendDao.instance.update(friend);
            FriendListDao.instance.update(friendList);

            Session session = GameSessionFactory.factory.getSession(message.roleId);
            if(session!=null){
                session.broadCaches(CmdApplyFriendBuild.instance.updateCacheBuild(friend).build());
            }
            // The profile in Result is the receiver's, read from the role cache, not the
            // applier's.
            Role role = CacheFactory.roleCache.get(message.roleId);
            result.result = FriendEventResult.SUCCESS;
            result.roleName = role.getName();
            result.roleImg = role.getImg();
            result.headFrame = role.getHeadFrame();
            result.power = role.getPower();
            result.lastLoginTime = role.getLastLoginTime();
            result.lastOfflineTime = role.getLastOfflineTime();
        }

        try {
            return JsonHelper.toJson(result);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(),e);
        }
        // Reached only when toJson throws, in which case the caller gets an empty JSON object with
        // no result field.
        return "{}";
    }

    /**
     * applier is the requesting role's profile snapshot; roleId is the role whose lists change.
     */
    public static class Data{
        public long roleId;
        public FriendBase applier;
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
