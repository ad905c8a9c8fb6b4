package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendLikeHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * Handles a like from the requesting role to targetId. The request first passes
 * FriendLikeHandlerValidate.
 */
@HandlerAnnotation(
        messageId = 545204978,
        validate = FriendLikeHandlerValidate.class
)
public class FriendLikeHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendLikeReqMsg> {


    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendLikeReqMsg> context) {
        CmdFriendsMsg.CmdFriendLikeReqMsg reqMsg = context.getMessage();
        long targetId = reqMsg.getTargetId();
        // Any non-success code from likeRole is sent back as an error tip, and no response message
        // is added.
        ErrorCode errorCode = FriendsService.getInstance().likeRole(context.getRole().getId(), targetId);
        if (!errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendLikeRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendLikeRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
