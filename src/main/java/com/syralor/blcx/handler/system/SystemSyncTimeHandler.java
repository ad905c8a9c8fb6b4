/*
 * Replies with the server's current time and reads no request fields. Unlike the other handlers
 * here, it extends GameBaseAdvanceHandler rather than GameBaseHandler.
 */
package com.syralor.blcx.handler.system;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.handler.GameBaseAdvanceHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.SystemSyncTimeHandlerValidate;

/**
 * 描述:  同步时间
 */

@HandlerAnnotation(messageId = 2058086284, validate = SystemSyncTimeHandlerValidate.class)
public class SystemSyncTimeHandler extends GameBaseAdvanceHandler<CmdSystemMsg.CmdSystemSyncTimeReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdSystemMsg.CmdSystemSyncTimeReqMsg> context) {
        CmdSystemMsg.CmdSystemSyncTimeRspMsg.Builder rsp = CmdSystemMsg.CmdSystemSyncTimeRspMsg.newBuilder();
        // System.currentTimeMillis() gives milliseconds since the Unix epoch, which does not
        // depend on the server's time zone.
        rsp.setServerTime(System.currentTimeMillis());
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
