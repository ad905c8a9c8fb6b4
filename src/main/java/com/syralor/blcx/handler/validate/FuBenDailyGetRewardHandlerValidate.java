/*
 * Lets every daily reward request through: validate never reads the message from the context and
 * always returns true, so no field is checked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class FuBenDailyGetRewardHandlerValidate extends GameBaseHandlerValidate<CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdFuBenMsg.CmdFuBenDailyGetRewardReqMsg> context) {
        return true;
    }
}
