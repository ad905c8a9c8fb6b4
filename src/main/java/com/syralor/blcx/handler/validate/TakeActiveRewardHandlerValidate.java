/*
 * Rejects an active-reward claim whose page field lies outside 0 to 999 inclusive, logging the
 * failed bound at info level. Any in-range page returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdTaskMsg.CmdTakeActiveRewardReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [领取活跃奖励]请求参数验证,参数超出范围时返回false
 */
public class TakeActiveRewardHandlerValidate extends GameBaseHandlerValidate<CmdTakeActiveRewardReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdTakeActiveRewardReqMsg> gameMessageContext) {
		CmdTakeActiveRewardReqMsg reqMsg = gameMessageContext.getMessage();
		// The lower bound is checked first. A page of -1 returns false, so only one message is
		// logged.
		if(reqMsg.getPage()<0){
			LoggerFactory.getLogger(getClass()).info("CmdTakeActiveRewardReqMsg参数错误:参数超出范围:reqMsg.getPage() < 0");
			return false;
		}

		// Upper bound is inclusive: page 999 passes and page 1000 fails.
		if(reqMsg.getPage()>999){
			LoggerFactory.getLogger(getClass()).info("CmdTakeActiveRewardReqMsg参数错误:参数超出范围:reqMsg.getPage() > 999");
			return false;
		}

		return true;
	}
}
