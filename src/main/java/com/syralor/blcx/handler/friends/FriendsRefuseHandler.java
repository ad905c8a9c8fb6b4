package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendsRefuseHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * Refuses the single application from targetId. A failing code becomes an error tip, and no
 * response message is added.
 */
@HandlerAnnotation(
        messageId = 1262322162,
        validate = FriendsRefuseHandlerValidate.class
)
public class FriendsRefuseHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendsRefuseReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendsRefuseReqMsg> context) {
        CmdFriendsMsg.CmdFriendsRefuseReqMsg reqMsg = context.getMessage();
        ErrorCode errorCode = FriendsService.getInstance().refuseRole(context.getRole().getId(), reqMsg.getTargetId(), context);
        if (! errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendsRefuseRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendsRefuseRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
