/*
 * Accepts every request of this system message type: validate returns true without fetching the
 * message, so no field is bounded or checked here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class GetAllPlayClientAniHandlerValidate extends GameBaseHandlerValidate<CmdSystemMsg.CmdGetAllPlayClientAniReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdSystemMsg.CmdGetAllPlayClientAniReqMsg> context) {
        return true;
    }
}
