/*
 * Handles the limited-time gift purchase request. It passes the role, the requested resource id
 * and the context to BuyStaService.buyEnd, and queues an empty response only when the returned
 * ErrorCode reports success.
 */
package com.syralor.blcx.handler.buySta;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBuyStaMsg;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.BuyStaBuyHandlerValidate;
import com.syralor.blcx.service.buySta.BuyStaService;

/**
 * 限时礼包购买
 *
 **/

@HandlerAnnotation(messageId = 730345707, validate = BuyStaBuyHandlerValidate.class)
public class BuyStaBuyHandler extends GameBaseHandler<CmdBuyStaMsg.CmdBuyStaBuyReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBuyStaMsg.CmdBuyStaBuyReqMsg> context) {
        CmdBuyStaMsg.CmdBuyStaBuyReqMsg reqMsg = context.getMessage();

        //检查
        ErrorCode errorCode= BuyStaService.buyEnd(context.getRole(),reqMsg.getResId(),context);
        // On failure the ErrorCode's tip goes to the client through context.error, and no response
        // is queued.
        if (!errorCode.success()){
            context.error(errorCode.getTip());
            return;
        }
        // The builder is left empty, so success is signalled only by a message queued under the
        // request's message id.
        CmdBuyStaMsg.CmdBuyStaBuyRspMsg.Builder rsp=CmdBuyStaMsg.CmdBuyStaBuyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
