/*
 * Reports the requesting role's current hang time to the client in one response.
 */
package com.syralor.blcx.handler.hang;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HangTimeHandlerValidate;
import com.syralor.blcx.service.hang.HangService;

/**
 * 挂机时间
 *
 */
@HandlerAnnotation(messageId = 20353276, validate = HangTimeHandlerValidate.class)
public class HangTimeHandler extends GameBaseHandler<CmdHangMsg.CmdHangTimeReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHangMsg.CmdHangTimeReqMsg> gameMessageContext) {
        // Passes true as the second flag, where the reward-claim handler passes false. The value
        // goes into the response unchanged.
        long hangTime = HangService.getHangTime(gameMessageContext.getRole().getId(), true);
        CmdHangMsg.CmdHangTimeRspMsg.Builder rsp = CmdHangMsg.CmdHangTimeRspMsg.newBuilder();
        rsp.setTime(hangTime);
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
    }
}
