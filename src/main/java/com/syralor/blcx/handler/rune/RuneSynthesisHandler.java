/*
 * Combines runes. The requested quality and phase select a synthesis config row, and the rune
 * service then synthesizes from the client's id list, with the context passed in so the service
 * can add its own output. A result of zero is reported as an error.
 */
package com.syralor.blcx.handler.rune;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRuneMsg;
import com.syralor.blcx.domain.res.res.rune.RuneSynthesisRes;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RuneSynthesisHandlerValidate;
import com.syralor.blcx.service.rune.RuneService;

/**
 * 描述:  符文合成
 */

@HandlerAnnotation(messageId = 1308719965, validate = RuneSynthesisHandlerValidate.class)
public class RuneSynthesisHandler extends GameBaseHandler<CmdRuneMsg.CmdRuneSynthesisReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdRuneMsg.CmdRuneSynthesisReqMsg> context) {
        CmdRuneMsg.CmdRuneSynthesisReqMsg reqMsg = context.getMessage();
        int phase = reqMsg.getPhase();
        int quality = reqMsg.getQuality();

        // The arguments go in quality-then-phase order, the reverse of the order the request
        // fields were read.
        RuneSynthesisRes res = RuneService.getSynthesisRes(quality,phase);

        long synthesis = RuneService.synthesis(context.getRole(), res, reqMsg.getNidList(), false,context);

        // There is no return after the error, so the empty response below is still queued when
        // synthesis returns 0.
        if (synthesis == 0L) {
            context.error("合成失败");
        }

        CmdRuneMsg.CmdRuneSynthesisRspMsg.Builder rsp = CmdRuneMsg.CmdRuneSynthesisRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);

    }

}
