/*
 * Rejects a take-off-rune request whose area field lies outside 0 to 999 inclusive, logging the
 * failed bound at info level. Any in-range area returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRuneMsg.CmdRuneTakeOffReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [脱下符文请求]请求参数验证,参数超出范围时返回false
 */
public class RuneTakeOffHandlerValidate extends GameBaseHandlerValidate<CmdRuneTakeOffReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRuneTakeOffReqMsg> gameMessageContext) {
		CmdRuneTakeOffReqMsg reqMsg = gameMessageContext.getMessage();
		// The lower bound is checked first. An area of -1 returns false and the upper check is
		// skipped.
		if(reqMsg.getArea()<0){
			LoggerFactory.getLogger(getClass()).info("CmdRuneTakeOffReqMsg参数错误:参数超出范围:reqMsg.getArea() < 0");
			return false;
		}

		// Upper bound is inclusive: an area of 999 passes and 1000 fails.
		if(reqMsg.getArea()>999){
			LoggerFactory.getLogger(getClass()).info("CmdRuneTakeOffReqMsg参数错误:参数超出范围:reqMsg.getArea() > 999");
			return false;
		}

		return true;
	}
}
