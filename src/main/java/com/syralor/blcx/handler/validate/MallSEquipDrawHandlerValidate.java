/*
 * Rejects a mall equipment-draw request whose type field lies outside 0 to 999 inclusive, logging
 * the failed bound at info level. Any value inside the range returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMallMsg.CmdMallSEquipDrawReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [商城抽取装备]请求参数验证,参数超出范围时返回false
 */
public class MallSEquipDrawHandlerValidate extends GameBaseHandlerValidate<CmdMallSEquipDrawReqMsg> {

    @Override
    public boolean validate(GameMessageContext<CmdMallSEquipDrawReqMsg> gameMessageContext) {
        CmdMallSEquipDrawReqMsg reqMsg = gameMessageContext.getMessage();
        // The lower bound is checked first. A type of -5 logs only the below-range message and
        // returns false, and the upper check never runs.
        if (reqMsg.getType() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdMallSEquipDrawReqMsg参数错误:参数超出范围:reqMsg.getType() < 0");
            return false;
        }

        // Upper bound is inclusive: 999 returns true and 1000 returns false.
        if (reqMsg.getType() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdMallSEquipDrawReqMsg参数错误:参数超出范围:reqMsg.getType() > 999");
            return false;
        }

        return true;
    }
}
