/*
 * Forwards a breach request to BreachService.breachLevel with the context, role id, resource id
 * and type. A failed ErrorCode sends its tip as an error and ends without a response; a success
 * sends an empty acknowledgement.
 */
package com.syralor.blcx.handler.breach;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBreachMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.BreachHandlerValidate;
import com.syralor.blcx.service.breach.BreachService;

@HandlerAnnotation(messageId = 287063570, validate = BreachHandlerValidate.class)
public class BreachHandler extends GameBaseHandler<CmdBreachMsg.CmdBreachReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBreachMsg.CmdBreachReqMsg> context) {
        CmdBreachMsg.CmdBreachReqMsg reqMsg = context.getMessage();
        Role role = context.getRole();
        long resId = reqMsg.getResId();
        int type = reqMsg.getType();

        // Every check and change happens inside breachLevel; this handler only turns the returned
        // ErrorCode into either an error or a reply.
        ErrorCode errorCode = BreachService.breachLevel(context, role.getId(), resId, type);
        if (!errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        CmdBreachMsg.CmdBreachRspMsg.Builder rsp = CmdBreachMsg.CmdBreachRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
