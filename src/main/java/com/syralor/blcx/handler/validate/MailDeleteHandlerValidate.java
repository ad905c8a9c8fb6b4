/*
 * Accepts every single mail-delete request unconditionally: validate ignores the context and
 * always returns true, so the message is not checked here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class MailDeleteHandlerValidate extends GameBaseHandlerValidate<CmdMailMsg.CmdMailDeleteReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMailMsg.CmdMailDeleteReqMsg> context) {
        return true;
    }
}
