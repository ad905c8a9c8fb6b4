/*
 * Caps the number of dispel parameters in a red-dot dispel request at 100, logging at info level
 * and returning false above that.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRedDotMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class GoodsRedDotDispelHandlerValidate extends GameBaseHandlerValidate<CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg> context) {
        CmdRedDotMsg.CmdGoodsRedDotDispelReqMsg reqMsg = context.getMessage();
        // Example: 100 parameters pass, 101 fail; zero parameters also pass, as nothing else in
        // the message is examined.
        if (reqMsg.getDispelParamCount() > 100) {
            LoggerFactory.getLogger(this.getClass()).info("CmdGoodsRedDotDispelReqMsg参数错误:参数超出范围:reqMsg.getDispelParamCount() > 100");
            return false;
        }
        return true;
    }
}
