/*
 * Performs no checks on fund reward requests: validate ignores the context and always returns
 * true, whatever the message holds.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFundMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class FundGetRewardHandlerValidate extends GameBaseHandlerValidate<CmdFundMsg.CmdFundGetRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdFundMsg.CmdFundGetRewardReqMsg> context) {
        return true;
    }
}
