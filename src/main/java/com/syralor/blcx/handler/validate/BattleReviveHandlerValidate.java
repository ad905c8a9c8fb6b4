/*
 * Checks two fields of a battle revive request, type and then number, each against the range 0 to
 * 999 inclusive. The first field outside its range is logged at info level and ends validation
 * with false. The message is accepted only when both fields lie in range.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * 复活请求
 *
 */
public class BattleReviveHandlerValidate extends GameBaseHandlerValidate<CmdBattleMsg.CmdBattleReviveReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBattleMsg.CmdBattleReviveReqMsg> context) {
        CmdBattleMsg.CmdBattleReviveReqMsg reqMsg = context.getMessage();
        if (reqMsg.getType() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdBattleReviveReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getType() < 0");
            return false;
        }
        if (reqMsg.getType() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdBattleReviveReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getType() > 999");
            return false;
        }
        // Number is checked only after type has passed; e.g. type 1000 with number -1 logs only
        // the type failure.
        if (reqMsg.getNumber() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdBattleReviveReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getNumber() < 0");
            return false;
        }
        if (reqMsg.getNumber() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdBattleReviveReqMsg参数错误:" +
                    "参数超出范围:" + "reqMsg.getNumber() > 999");
            return false;
        }
        return true;
    }
}
