/*
 * Rejects a mall draw request whose type field lies outside 0 to 999 inclusive, logging the failed
 * bound at info level. Any value inside the range returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMallMsg.CmdMallLuckDrawReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [商城抽取]请求参数验证,参数超出范围时返回false
 */
public class MallLuckDrawHandlerValidate extends GameBaseHandlerValidate<CmdMallLuckDrawReqMsg> {

    @Override
    public boolean validate(GameMessageContext<CmdMallLuckDrawReqMsg> gameMessageContext) {
        CmdMallLuckDrawReqMsg reqMsg = gameMessageContext.getMessage();
        // The lower bound is checked first. A type of -1 logs the below-range message and returns
        // false before the upper check runs, so at most one message is logged per request.
        if (reqMsg.getType() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdMallLuckDrawReqMsg参数错误:参数超出范围:reqMsg.getType() < 0");
            return false;
        }

        // Upper bound: 999 passes and 1000 fails.
        if (reqMsg.getType() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdMallLuckDrawReqMsg参数错误:参数超出范围:reqMsg.getType() > 999");
            return false;
        }

        return true;
    }
}
