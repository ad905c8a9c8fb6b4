/*
 * Accepts every request of this list message type: validate returns true without reading the
 * context, so no field is checked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class GmListHandlerValidate extends GameBaseHandlerValidate<CmdSystemMsg.CmdGmListReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdSystemMsg.CmdGmListReqMsg> context) {
        return true;
    }
}
