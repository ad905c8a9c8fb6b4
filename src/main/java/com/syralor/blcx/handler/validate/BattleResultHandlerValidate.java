/*
 * Rejects battle result requests whose result field lies outside 0 to 999 inclusive; each failed
 * bound is logged at info level and returns false.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * 战斗结算
 *
 */
public class BattleResultHandlerValidate extends GameBaseHandlerValidate<CmdBattleMsg.CmdBattleResultReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBattleMsg.CmdBattleResultReqMsg> context) {
        CmdBattleMsg.CmdBattleResultReqMsg reqMsg = context.getMessage();
        // The lower bound is tested first, so -5 logs the "< 0" message and 1000 the "> 999" one,
        // while 0 through 999 pass both.
        if (reqMsg.getResult() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdBattleResultReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getResult() < 0");
            return false;
        }
        if (reqMsg.getResult() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdBattleResultReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getResult() > 999");
            return false;
        }
        return true;
    }
}
