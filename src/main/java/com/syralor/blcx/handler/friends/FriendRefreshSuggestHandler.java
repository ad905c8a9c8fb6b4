package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendRefreshSuggestHandlerValidate;
import com.syralor.blcx.service.friends.FriendsNoticeService;

import java.util.List;
import java.util.Set;

/**
 * <pre>
 * 打开添加好友界面 和 刷新推荐的 请求
 * </pre>
 */
@HandlerAnnotation(
        messageId = 429905916,
        validate = FriendRefreshSuggestHandlerValidate.class
)
public class FriendRefreshSuggestHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendRefreshSuggestReqMsg> {

    /**
     * Minimum gap in milliseconds between two refreshes by the same role. For example, a second
     * click 2999 ms after the first is rejected, while one at 3000 ms passes.
     */
    private static final long REFRESH_INTERVAL = 3000L;

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendRefreshSuggestReqMsg> context) {
        long curTime = System.currentTimeMillis();
        long roleId = context.getRole().getId();
        // A role with no entry is stored with 0, so its first refresh always passes the interval
        // check.
        long lastRefreshTime = FriendsNoticeService.getInstance().getRoleRefreshSuggestFriendTimeMap().computeIfAbsent(roleId, k -> 0L);
        // 客户端太短时间重复点击刷新
        if (curTime - lastRefreshTime < REFRESH_INTERVAL) {
            context.error(ErrorCode.REFRESH_TO_FAST.getTip());
            return;
        }
        // The time is recorded only after the check passes. Rejected clicks therefore don't push
        // the next allowed refresh further out.
        FriendsNoticeService.getInstance().getRoleRefreshSuggestFriendTimeMap().put(roleId, curTime);
        CmdFriendsMsg.CmdFriendRefreshSuggestRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendRefreshSuggestRspMsg.newBuilder();
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // 已申请的好友列表
        Set<Long> sendApplyFriend = friendList.getSendApplyFriend();
        // 计算建议好友
        List<FriendBase> suggestFriends = FriendsNoticeService.getInstance().getSuggestFriends(roleId, 20);
        for (FriendBase suggestFriend : suggestFriends) {
            CmdFriendsInfo.CmdFriendsShowDetail.Builder detail = CmdFriendsInfo.CmdFriendsShowDetail.newBuilder();
            detail.setRoleId(suggestFriend.getRoleId());
            // A null name is sent as an empty string. The other fields are copied as they are.
            detail.setRoleName(suggestFriend.getRoleName() == null ? "" : suggestFriend.getRoleName());
            detail.setRoleImg(suggestFriend.getRoleImg());
            detail.setHeadFrame(suggestFriend.getHeadFrame());
            detail.setPower(suggestFriend.getPower());
            // apply marks the suggestions this role has already sent an application to.
            detail.setApply(sendApplyFriend.contains(suggestFriend.getRoleId()));
            rsp.addTlSuggestFriend(detail.build());
        }
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
