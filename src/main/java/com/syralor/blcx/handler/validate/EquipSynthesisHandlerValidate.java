/*
 * Range-checks a CmdEquipSynthesisReqMsg taken from the context: quality and phase must each lie
 * in 0..999 inclusive and the nid count must not exceed 100, otherwise the failed bound is logged
 * at info level and false is returned.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * 装备合成 参数字段判空校验处理器
 *
 */
public class EquipSynthesisHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipSynthesisReqMsg> {

    public EquipSynthesisHandlerValidate() {

    }

    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipSynthesisReqMsg> ctx) {
        // 获取客户端发过来的参数对象
        CmdEquipMsg.CmdEquipSynthesisReqMsg reqMsg = ctx.getMessage();
        // Checks run in this fixed order and stop at the first failure, so quality 5 with phase
        // 1000 passes both quality checks and is rejected at the phase > 999 check.
        if(reqMsg.getQuality() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdEquipSynthesisReqMsg参数错误:参数超出范围:reqMsg.getQuality() < 0");
            return false;
        }
        if(reqMsg.getQuality() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdEquipSynthesisReqMsg参数错误:参数超出范围:reqMsg.getQuality() > 999");
            return false;
        }
        if(reqMsg.getPhase() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdEquipSynthesisReqMsg参数错误:参数超出范围:reqMsg.getPhase() < 0");
            return false;
        }
        if(reqMsg.getPhase() > 999) {
            LoggerFactory.getLogger(getClass()).info("CmdEquipSynthesisReqMsg参数错误:参数超出范围:reqMsg.getPhase() > 999");
            return false;
        }
        // Only an upper bound is applied to the nid count: 100 passes and 101 is rejected.
        if(reqMsg.getNidCount() > 100) {
            LoggerFactory.getLogger(getClass()).info("CmdEquipSynthesisReqMsg参数错误:参数超出范围:reqMsg.getNidCount() > 100");
            return false;
        }
        return true;
    }
}
