/*
 * Lets every mail-draw request through: validate never reads the message and always returns true,
 * checking none of its fields.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class MailDrawHandlerValidate extends GameBaseHandlerValidate<CmdMailMsg.CmdMailDrawReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMailMsg.CmdMailDrawReqMsg> context) {
        return true;
    }
}
