/*
 * Range-checks the number field of an item-use request, logging at info level and returning false
 * unless it lies in 0 to 999 inclusive.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdItemMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class ItemUseHandlerValidate extends GameBaseHandlerValidate<CmdItemMsg.CmdItemUseReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdItemMsg.CmdItemUseReqMsg> context) {
        CmdItemMsg.CmdItemUseReqMsg reqMsg = context.getMessage();
        if (reqMsg.getNumber() < 0) {
            LoggerFactory.getLogger(this.getClass()).info("CmdItemUseReqMsg参数错误:参数超出范围:reqMsg.getNumber() < 0");
            return false;
        }
        // Example: -1 is caught by the check above, 1000 by this one; 0, 1 and 999 all return
        // true.
        if (reqMsg.getNumber() > 999) {
            LoggerFactory.getLogger(this.getClass()).info("CmdItemUseReqMsg参数错误:参数超出范围:reqMsg.getNumber() > 999");
            return false;
        }
        return true;
    }
}
