/*
 * Range-checks the type field of a coin-buy request, logging at info level and returning false
 * unless it lies in 0 to 999 inclusive.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMallMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class MallCoinBuyHandlerValidate extends GameBaseHandlerValidate<CmdMallMsg.CmdMallCoinBuyReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMallMsg.CmdMallCoinBuyReqMsg> context) {
        CmdMallMsg.CmdMallCoinBuyReqMsg reqMsg = context.getMessage();
        if (reqMsg.getType() < 0) {
            LoggerFactory.getLogger(this.getClass()).info("CmdMallCoinBuyReqMsg参数错误:参数超出范围:reqMsg.getType() < 0");
            return false;
        }
        // The lower bound is tested first, so -1 fails above; 0 and 999 pass, while 1000 fails
        // here.
        if (reqMsg.getType() > 999) {
            LoggerFactory.getLogger(this.getClass()).info("CmdMallCoinBuyReqMsg参数错误:参数超出范围:reqMsg.getType() > 999");
            return false;
        }
        return true;
    }
}
