package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendsApplyHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * Sends a friend application to targetId. Unlike most calls here, applyFriend is not given the
 * context. On failure only the error tip is returned.
 */
@HandlerAnnotation(
        messageId = 2057674506,
        validate = FriendsApplyHandlerValidate.class
)
public class FriendsApplyHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendsApplyReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendsApplyReqMsg> context) {
        CmdFriendsMsg.CmdFriendsApplyReqMsg reqMsg = context.getMessage();
        ErrorCode errorCode = FriendsService.getInstance().applyFriend(context.getRole().getId(), reqMsg.getTargetId());
        if (! errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendsApplyRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendsApplyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
