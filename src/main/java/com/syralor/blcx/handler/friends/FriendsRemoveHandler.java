package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendsRemoveHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * Removes targetId through removeRole. A failing code becomes an error tip, and no response
 * message is added.
 */
@HandlerAnnotation(
        messageId = 1219983774,
        validate = FriendsRemoveHandlerValidate.class
)
public class FriendsRemoveHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendsRemoveReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendsRemoveReqMsg> context) {
        CmdFriendsMsg.CmdFriendsRemoveReqMsg reqMsg = context.getMessage();
        ErrorCode errorCode = FriendsService.getInstance().removeRole(context.getRole().getId(), reqMsg.getTargetId(), context);
        if (! errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendsRemoveRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendsRemoveRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
