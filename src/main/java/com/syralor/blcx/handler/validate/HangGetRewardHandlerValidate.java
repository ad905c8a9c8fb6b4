/*
 * Performs no checks on hang reward requests: validate returns true without reading the message,
 * whatever fields it holds.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HangGetRewardHandlerValidate extends GameBaseHandlerValidate<CmdHangMsg.CmdHangGetRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHangMsg.CmdHangGetRewardReqMsg> context) {
        return true;
    }
}
