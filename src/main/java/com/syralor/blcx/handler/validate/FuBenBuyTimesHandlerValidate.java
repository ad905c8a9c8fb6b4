/*
 * Range-checks the type field of a buy-times request, logging at info level and returning false
 * whenever it falls outside 0 to 999 inclusive.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFuBenMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class FuBenBuyTimesHandlerValidate extends GameBaseHandlerValidate<CmdFuBenMsg.CmdFuBenBuyTimesReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdFuBenMsg.CmdFuBenBuyTimesReqMsg> context) {
        CmdFuBenMsg.CmdFuBenBuyTimesReqMsg reqMsg = context.getMessage();
        if (reqMsg.getType() < 0) {
            LoggerFactory.getLogger(this.getClass()).info("CmdFuBenBuyTimesReqMsg参数错误:参数超出范围:reqMsg.getType() < 0");
            return false;
        }
        // Both bounds are inclusive: 0 and 999 return true, while -1 stops at the check above and
        // 1000 stops here.
        if (reqMsg.getType() > 999) {
            LoggerFactory.getLogger(this.getClass()).info("CmdFuBenBuyTimesReqMsg参数错误:参数超出范围:reqMsg.getType() > 999");
            return false;
        }
        return true;
    }
}
