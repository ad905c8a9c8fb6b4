/*
 * Accepts every enter request unconditionally: validate returns true without reading the message,
 * so any values it carries reach the handler unchecked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class FuBenEnterHandlerValidate extends GameBaseHandlerValidate<CmdFuBenMsg.CmdFuBenEnterReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdFuBenMsg.CmdFuBenEnterReqMsg> context) {
        return true;
    }
}
