/*
 * Lets every hang-time request pass: validate never fetches the message and always returns true,
 * checking none of its fields.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HangTimeHandlerValidate extends GameBaseHandlerValidate<CmdHangMsg.CmdHangTimeReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHangMsg.CmdHangTimeReqMsg> context) {
        return true;
    }
}
