/*
 * Accepts every quick-hang request unconditionally: validate ignores the context and always
 * returns true, so nothing is range-checked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HangQuickHandlerValidate extends GameBaseHandlerValidate<CmdHangMsg.CmdHangQuickReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHangMsg.CmdHangQuickReqMsg> context) {
        return true;
    }
}
