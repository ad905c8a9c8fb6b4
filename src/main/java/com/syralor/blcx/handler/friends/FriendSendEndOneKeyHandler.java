package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendSendEndOneKeyHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 一键赠送
 * </pre>
 */
@HandlerAnnotation(
        messageId = 384409047,
        validate = FriendSendEndOneKeyHandlerValidate.class
)
public class FriendSendEndOneKeyHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg> {


    /**
     * Gives to as many friends as the daily limit allows, in the sorted order below. Friends
     * already given to today are skipped.
     */
    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg> context) {
        Role role = context.getRole();
        Map<Long, Friend> map = CacheFactory.friendCache.get(role.getId());
        FriendList friendList = CacheFactory.friendListCache.get(role.getId());
        // 已赠送的次数
        int todaySendEndNum = friendList.getTodaySendEndNum();
        long now = System.currentTimeMillis();
        FriendsService instance = FriendsService.getInstance();
        int friendGiveStaTimes = (Integer) ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
        // Rejects up front when no gives remain, e.g. a limit of 20 with 20 already sent.
        if (todaySendEndNum + 1 > friendGiveStaTimes) {
            context.error(ErrorCode.TODAY_SEND_END_MAX.getTip());
            return;
        }
        int oneKeySendNum = 0;
        List<Friend> roleFriends = new ArrayList<>();
        // 将好友进行排序
        friendList.getRoleFriend().forEach(friendRoleId -> {
            // Every id in the friend list is expected to have an entry in map, since the sort
            // reads fields of each element.
            Friend friend = map.get(friendRoleId);
            roleFriends.add(friend);
        });
        // Online friends come before offline ones. Online friends are ordered by power, highest
        // first; offline friends by last offline time, most recent first. Ties fall back to
        // friendId ascending.
        roleFriends.sort((f1, f2) -> {
            // 权重 在线优先 > 最后离线时间  最后按照id
            // 在线优先
            if (f1.getOnline() != f2.getOnline()) {
                return f2.getOnline() ? 1 : -1;
            }
            if (f1.getOnline()) {
                // 在线按战力进行排序
                if (f1.getPower() != f2.getPower()) {
                    return f2.getPower() > f1.getPower() ? 1 : -1;
                }
            } else {
                // 离线时间权重
                if (f1.getLastOfflineTime() != f2.getLastOfflineTime()) {
                    return f2.getLastOfflineTime() > f1.getLastOfflineTime() ? 1 : -1;
                }
            }
            return f1.getFriendId() > f2.getFriendId() ? 1 : -1;
        });
        for (Friend friend : roleFriends) {
            // 赠送超过最大了
            if (todaySendEndNum + 1 > friendGiveStaTimes) {
                break;
            }
            // Friends whose last gift falls on today's date are skipped without calling sendEnd. A
            // failing sendEnd is not reported, and the loop moves on.
            if (!CalendarUtils.isTheSameDay(friend.getLastEndSendTime(), now)) {
                // 今天可以赠送
                ErrorCode errorCode = instance.sendEnd(role.getId(), friend.getFriendId(), context);
                if (errorCode.success()) {
                    todaySendEndNum ++;
                    oneKeySendNum ++;
                }
            }
        }
        // With no successful gives at all, this is an error even if sendEnd was called.
        if (oneKeySendNum == 0) {
            context.error(ErrorCode.NO_FRIEND_CAN_SEND_END.getTip());
            return;
        }

        // The remaining count is read back from friendList rather than from the local counter.
        ProtoCmd.CmdCache.Builder fieldCacheBuild = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(
                26, friendGiveStaTimes - friendList.getTodaySendEndNum()
        ));
        context.addCmdCache(fieldCacheBuild.build());
        CmdFriendsMsg.CmdFriendSendEndOneKeyRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendSendEndOneKeyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
