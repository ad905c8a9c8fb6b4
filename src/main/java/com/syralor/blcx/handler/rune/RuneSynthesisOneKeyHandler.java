/*
 * Runs one-click rune synthesis for the current role and sends back the ids the service returns.
 * An empty list is reported as an error. Because there is no early return, the response, holding
 * no ids in that case, is still queued.
 */
package com.syralor.blcx.handler.rune;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRuneMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RuneSynthesisOneKeyHandlerValidate;
import com.syralor.blcx.service.rune.RuneService;

import java.util.List;

/**
 * 描述:  一键合成符文
 */

@HandlerAnnotation(messageId = 1160730652, validate = RuneSynthesisOneKeyHandlerValidate.class)
public class RuneSynthesisOneKeyHandler extends GameBaseHandler<CmdRuneMsg.CmdRuneSynthesisOneKeyReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdRuneMsg.CmdRuneSynthesisOneKeyReqMsg> context) {
        List<Long> list = RuneService.synthesisOneKey(context.getRole(),context);
        if (list.size() <= 0) {
            context.error("合成失败");
        }
        CmdRuneMsg.CmdRuneSynthesisOneKeyRspMsg.Builder rsp = CmdRuneMsg.CmdRuneSynthesisOneKeyRspMsg.newBuilder();
        // Every id the service returned is added in list order.
        rsp.addAllId(list);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
