/*
 * Claims gifts from every eligible friend in one request, keeping a local counter so the loop
 * stops before the configured daily limit would be exceeded. A friend is eligible when a gift from
 * them arrived today and nothing was taken from them today, and each claim goes through the friend
 * service's getEnd. If nothing was claimed, the request fails with the daily-max tip; otherwise
 * the remaining count is sent as role field 27.
 */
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
import com.syralor.blcx.handler.validate.FriendGetEndOneKeyHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

import java.util.Map;

/**
 * 一键领取好友赠送
 */
@HandlerAnnotation(messageId = 437546553, validate = FriendGetEndOneKeyHandlerValidate.class)
public class FriendGetEndOneKeyHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendGetEndOneKeyReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendGetEndOneKeyReqMsg> context) {
        Role role = context.getRole();

        Map<Long, Friend> map = CacheFactory.friendCache.get(role.getId());
        long now = System.currentTimeMillis();
        FriendsService instance = FriendsService.getInstance();
        FriendList friendList = CacheFactory.friendListCache.get(role.getId());
        // The local counter starts from the stored taken count and rises only on successful
        // claims, so the limit check needs no re-read each turn.
        int todayTakeEndNum = friendList.getTodayTakeEndNum();
        int frineReceiveTimes = (int) (ResCollection.gameConfigMap.get("frineReceiveTimes").getValue());
        int oneKeyTakeNum = 0;
        for (Long friendRoleId : friendList.getRoleFriend()) {
            // The friend cache is expected to hold a record for every id in the role's friend
            // list.
            Friend friend = map.get(friendRoleId);
            // Stops before a claim that would go over the limit. E.g. with a limit of 10, 9 taken
            // allows one more, but at 10 taken, 10 + 1 > 10 ends the loop.
            if (todayTakeEndNum + 1 > frineReceiveTimes) {
                break;
            }
            // Skips friends whose lastEndReceiveTime is not today.
            if (!CalendarUtils.isTheSameDay(friend.getLastEndReceiveTime(), now)) {
                continue;
            }
            // Skips friends already taken from today, judged by lastTakeEndTime.
            if (CalendarUtils.isTheSameDay(friend.getLastTakeEndTime(), now)) {
                continue;
            }
            ErrorCode errorCode = instance.getEnd(role.getId(), friendRoleId, context);
            // A failed getEnd is ignored, and the loop moves on to the next friend.
            if (errorCode.success()) {
                todayTakeEndNum = todayTakeEndNum + 1;
                oneKeyTakeNum++;
            }
        }
        // Zero claims covers both being at the limit from the start and having no eligible friend,
        // and both cases get the same daily-max tip.
        if (oneKeyTakeNum == 0) {
            context.error(ErrorCode.TODAY_TAKE_END_MAX.getTip());
            return;
        }

        // 下发今日剩余可领取次数
        ProtoCmd.CmdCache.Builder fieldCacheBuild = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(27, frineReceiveTimes - friendList.getTodayTakeEndNum()));
        // The remaining count uses the friend list's stored taken count, not the local counter.
        // E.g. a limit of 10 with 4 stored gives 6 in field 27.
        context.addCmdCache(fieldCacheBuild.build());

        CmdFriendsMsg.CmdFriendGetEndOneKeyRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendGetEndOneKeyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
