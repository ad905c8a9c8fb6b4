/*
 * Rejects breach requests whose type field lies outside 0 to 999 inclusive and logs the failed
 * bound at info level; every type in range passes.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBreachMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * 突破卡牌技能
 *
 */
public class BreachHandlerValidate extends GameBaseHandlerValidate<CmdBreachMsg.CmdBreachReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBreachMsg.CmdBreachReqMsg> context) {
        CmdBreachMsg.CmdBreachReqMsg reqMsg = context.getMessage();
        // E.g. type -1 fails here, type 1000 fails the next check, and type 0 or 999 passes both.
        if (reqMsg.getType() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdBreachReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getType() < 0");
            return false;
        }
        if (reqMsg.getType() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdBreachReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getType() > 999");
            return false;
        }
        return true;
    }
}
