/*
 * Lets every hall role-list request pass: validate ignores the context and always returns true,
 * leaving all field checks to other code.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHallMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class GetHallRoleListHandlerValidate extends GameBaseHandlerValidate<CmdHallMsg.CmdGetHallRoleListReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHallMsg.CmdGetHallRoleListReqMsg> context) {
        return true;
    }
}
