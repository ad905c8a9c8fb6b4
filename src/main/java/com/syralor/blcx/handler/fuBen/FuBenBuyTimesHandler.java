/*
 * Handles a request to buy extra attempts for a dungeon resource. It turns away every request type
 * but one, then lets FuBenService.dailyBuyCount decide for this role and resId whether the
 * purchase goes through. On success it answers with an empty response under the request's own
 * message id.
 */
package com.syralor.blcx.handler.fuBen;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FuBenBuyTimesHandlerValidate;
import com.syralor.blcx.service.fuben.FuBenService;

@HandlerAnnotation(messageId = 427584667,
        validate = FuBenBuyTimesHandlerValidate.class)
public class FuBenBuyTimesHandler extends GameBaseHandler<CmdFuBenMsg.CmdFuBenBuyTimesReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdFuBenMsg.CmdFuBenBuyTimesReqMsg> context) {
        CmdFuBenMsg.CmdFuBenBuyTimesReqMsg reqMsg = context.getMessage();
        long resId = reqMsg.getResId();
        int type = reqMsg.getType();
        // only type 3 supports buying extra times
        if (type != 3) {
            context.error("");
            return;
        }
        // A false result ends the request with an error and no response message. Only a true
        // result reaches the reply below.
        boolean res = FuBenService.dailyBuyCount(context.getRole(), resId, context);
        if (!res) {
            context.error("");
            return;
        }

        CmdFuBenMsg.CmdFuBenBuyTimesRspMsg.Builder rsp = CmdFuBenMsg.CmdFuBenBuyTimesRspMsg.newBuilder();
        // The response has no fields, so success is signalled only by sending it back under the
        // incoming message id.
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
