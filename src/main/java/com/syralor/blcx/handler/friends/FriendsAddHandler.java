package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendsAddHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * Adds targetId through FriendsService.addRole. A failing code becomes an error tip, and no
 * response message is added.
 */
@HandlerAnnotation(
        messageId = 552573225,
        validate = FriendsAddHandlerValidate.class
)
public class FriendsAddHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendsAddReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendsAddReqMsg> context) {
        CmdFriendsMsg.CmdFriendsAddReqMsg reqMsg = context.getMessage();
        ErrorCode errorCode = FriendsService.getInstance().addRole(context.getRole().getId(), reqMsg.getTargetId(), context);
        if (! errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendsAddRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendsAddRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
