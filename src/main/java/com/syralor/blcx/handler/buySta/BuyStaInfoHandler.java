/*
 * Answers a limited-time gift info request by copying the state list that
 * BuyStaService.getEndBuyInfo builds for the role into the response, sent back under the request's
 * message id. The request itself carries nothing this handler reads.
 */
package com.syralor.blcx.handler.buySta;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdBuyStaInfo;
import com.syralor.blcx.cmd.CmdBuyStaMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.BuyStaInfoHandlerValidate;
import com.syralor.blcx.service.buySta.BuyStaService;

import java.util.List;

/**
 * 获限时礼包信息
 *
 **/
@HandlerAnnotation(messageId = 2114050331, validate = BuyStaInfoHandlerValidate.class)
public class BuyStaInfoHandler extends GameBaseHandler<CmdBuyStaMsg.CmdBuyStaInfoReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdBuyStaMsg.CmdBuyStaInfoReqMsg> context) {
        CmdBuyStaMsg.CmdBuyStaInfoRspMsg.Builder rsp=CmdBuyStaMsg.CmdBuyStaInfoRspMsg.newBuilder();
        // There is no error branch here; whatever list the service returns, an empty one included,
        // is sent as it is.
        List<CmdBuyStaInfo.CmdBuyStaState> info= BuyStaService.getEndBuyInfo(context.getRole());
        rsp.addAllCmdBuyStaState(info);
        context.addCmdMessage(context.getMessageId(),rsp);
    }
}
