/*
 * Range-checks the number field of an item-box use request, logging at info level and returning
 * false unless it lies in 0 to 999 inclusive.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdItemMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class ItemBoxUseHandlerValidate extends GameBaseHandlerValidate<CmdItemMsg.CmdItemBoxUseReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdItemMsg.CmdItemBoxUseReqMsg> context) {
        CmdItemMsg.CmdItemBoxUseReqMsg reqMsg = context.getMessage();
        if (reqMsg.getNumber() < 0) {
            LoggerFactory.getLogger(this.getClass()).info("CmdItemBoxUseReqMsg参数错误:参数超出范围:reqMsg.getNumber() < 0");
            return false;
        }
        // The lower bound is tested first, so -5 fails above; zero and 999 pass, and 1000 fails
        // here.
        if (reqMsg.getNumber() > 999) {
            LoggerFactory.getLogger(this.getClass()).info("CmdItemBoxUseReqMsg参数错误:参数超出范围:reqMsg.getNumber() > 999");
            return false;
        }
        return true;
    }
}
