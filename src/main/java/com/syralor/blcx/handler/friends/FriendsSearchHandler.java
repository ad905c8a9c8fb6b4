package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.event.friend.FriendSearchEvent;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendsSearchHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * <pre>
 * 根据id搜索好友的信息  检测好友是否存在
 * </pre>
 */
@HandlerAnnotation(
        messageId = 246249338,
        validate = FriendsSearchHandlerValidate.class
)
public class FriendsSearchHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendsSearchReqMsg> {

    /**
     * Looks up targetId and returns its show detail. Each failure case returns an error with no
     * response message.
     */
    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendsSearchReqMsg> context) {
        CmdFriendsMsg.CmdFriendsSearchReqMsg reqMsg = context.getMessage();
        // Searching one's own id is rejected before any lookup.
        if (context.getRole().getId() == reqMsg.getTargetId()) {
            context.error(ErrorCode.CANT_SEARCH_SELF.getTip());
            return;
        }
        long targetId = reqMsg.getTargetId();
        FriendSearchEvent.Result result = FriendsService.getInstance().searchRoleById(targetId);
        // A null result is reported as a request timeout.
        if (result == null) {
            context.error(ErrorCode.REQUEST_TIMEOUT.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendsSearchRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendsSearchRspMsg.newBuilder();
        if (result.exist) {
            // 玩家好友模块缓存
            FriendList friendList = CacheFactory.friendListCache.get(context.getRole().getId());
            CmdFriendsInfo.CmdFriendsShowDetail.Builder builder = CmdFriendsInfo.CmdFriendsShowDetail.newBuilder();
            builder.setRoleId(targetId);
            // A null name is sent as an empty string.
            builder.setRoleName(result.roleName == null ? "" : result.roleName);
            builder.setRoleImg(result.roleImg);
            builder.setHeadFrame(result.headFrame);
            builder.setPower(result.power);
            builder.setOnline(result.online);
            // apply marks whether this role has already sent targetId an application.
            builder.setApply(friendList.getSendApplyFriend().contains(targetId));
            rsp.setDetail(builder.build());
        } else {
            // A result whose exist flag is false is reported as ROLE_NOT_EXIST.
            context.error(ErrorCode.ROLE_NOT_EXIST.getTip());
            return;
        }
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
