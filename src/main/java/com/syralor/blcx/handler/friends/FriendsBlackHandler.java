package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendsBlackHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * Puts targetId on this role's black list through blackRole. A failing code becomes an error tip,
 * and no response message is added.
 */
@HandlerAnnotation(
        messageId = 227867847,
        validate = FriendsBlackHandlerValidate.class
)
public class FriendsBlackHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendsBlackReqMsg> {


    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendsBlackReqMsg> context) {
        CmdFriendsMsg.CmdFriendsBlackReqMsg reqMsg = context.getMessage();
        ErrorCode errorCode = FriendsService.getInstance().blackRole(context.getRole().getId(), reqMsg.getTargetId(), context);
        if (! errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdFriendsMsg.CmdFriendsBlackRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendsBlackRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
