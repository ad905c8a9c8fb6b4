package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendSendEndHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

import java.util.Map;

/**
 * <pre>
 * 单独赠送
 * </pre>
 */
@HandlerAnnotation(
        messageId = 1466069662,
        validate = FriendSendEndHandlerValidate.class
)

public class FriendSendEndHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendSendEndReqMsg> {

    /**
     * Sends one gift to targetId, then pushes the role's remaining daily gift count.
     */
    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendSendEndReqMsg> context) {
        Role role = context.getRole();
        CmdFriendsMsg.CmdFriendSendEndReqMsg reqMsg = context.getMessage();
        ErrorCode errorCode = FriendsService.getInstance().sendEnd(role.getId(), reqMsg.getTargetId(), context);
        if (! errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        // 用户剩余的赠送次数信息  需要推送到前端
        FriendList friendList = CacheFactory.friendListCache.get(role.getId());
        // Daily gift limit from game config. The cast requires the configured value to be an
        // Integer.
        int friendGiveStaTimes = (Integer) ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
        // The value under key 26 is the limit minus today's count, read after sendEnd has run. For
        // example, a limit of 20 with 3 sent pushes 17.
        ProtoCmd.CmdCache.Builder fieldCacheBuild = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(
                26, friendGiveStaTimes - friendList.getTodaySendEndNum()
        ));
        context.addCmdCache(fieldCacheBuild.build());
        CmdFriendsMsg.CmdFriendSendEndRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendSendEndRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
