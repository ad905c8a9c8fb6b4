/*
 * Performs no checks on mail-read requests: validate returns true without reading the message, so
 * any values it holds pass.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class MailReadHandlerValidate extends GameBaseHandlerValidate<CmdMailMsg.CmdMailReadReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMailMsg.CmdMailReadReqMsg> context) {
        return true;
    }
}
