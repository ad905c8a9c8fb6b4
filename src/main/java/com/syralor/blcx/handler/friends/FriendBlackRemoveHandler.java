/*
 * Removes the target role from the requesting role's blacklist through the friend service. On
 * success it returns an empty response; a failing error code sends its tip instead and no
 * response.
 */
package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendBlackRemoveHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * 将角色移除黑名单
 */
@HandlerAnnotation(messageId = 78131250, validate = FriendBlackRemoveHandlerValidate.class)
public class FriendBlackRemoveHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendBlackRemoveReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendBlackRemoveReqMsg> context) {
        CmdFriendsMsg.CmdFriendBlackRemoveReqMsg reqMsg = context.getMessage();

        ErrorCode errorCode = FriendsService.getInstance().blackRemove(context.getRole().getId(), reqMsg.getTargetId(), context);
        // Success is read from the returned ErrorCode rather than from an exception.
        if (!errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }

        CmdFriendsMsg.CmdFriendBlackRemoveRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendBlackRemoveRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
