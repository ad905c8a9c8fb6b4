/*
 * Accepts every mail-list request unconditionally: validate ignores the context and always returns
 * true, bounding no field.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class MailListHandlerValidate extends GameBaseHandlerValidate<CmdMailMsg.CmdMailListReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMailMsg.CmdMailListReqMsg> context) {
        return true;
    }
}
