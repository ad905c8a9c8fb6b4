/*
 * Rejects a rune synthesis request when quality or phase falls outside 0 to 999 inclusive, or nid
 * count exceeds 100. Checks run in that order, and the first failing one logs its reason and
 * returns false.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRuneMsg.CmdRuneSynthesisReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [合成符文请求]请求参数验证,参数超出范围时返回false
 */
public class RuneSynthesisHandlerValidate extends GameBaseHandlerValidate<CmdRuneSynthesisReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRuneSynthesisReqMsg> gameMessageContext) {
		CmdRuneSynthesisReqMsg reqMsg = gameMessageContext.getMessage();
		// Quality is checked before phase. A request with quality 1000 and phase -1 logs only the
		// quality message.
		if(reqMsg.getQuality()<0){
			LoggerFactory.getLogger(getClass()).info("CmdRuneSynthesisReqMsg参数错误:参数超出范围:reqMsg.getQuality() < 0");
			return false;
		}

		if(reqMsg.getQuality()>999){
			LoggerFactory.getLogger(getClass()).info("CmdRuneSynthesisReqMsg参数错误:参数超出范围:reqMsg.getQuality() > 999");
			return false;
		}

		// Phase uses the same inclusive 0..999 range and is reached only when quality is valid.
		if(reqMsg.getPhase()<0){
			LoggerFactory.getLogger(getClass()).info("CmdRuneSynthesisReqMsg参数错误:参数超出范围:reqMsg.getPhase() < 0");
			return false;
		}

		if(reqMsg.getPhase()>999){
			LoggerFactory.getLogger(getClass()).info("CmdRuneSynthesisReqMsg参数错误:参数超出范围:reqMsg.getPhase() > 999");
			return false;
		}

		// Only an upper cap applies to nid count: 100 passes and 101 returns false.
		if(reqMsg.getNidCount()>100){
			LoggerFactory.getLogger(getClass()).info("CmdRuneSynthesisReqMsg参数错误:参数超出范围:reqMsg.getNidCount() > 100");
			return false;
		}

		return true;
	}
}
