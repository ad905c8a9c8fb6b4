/*
 * Accepts every task-reward request unchecked: validate never reads the message and always returns
 * true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdTaskMsg.CmdTaskGetRewardReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [任务获取奖励]请求参数验证,无需检查,直接通过
 */
public class TaskGetRewardHandlerValidate extends GameBaseHandlerValidate<CmdTaskGetRewardReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdTaskGetRewardReqMsg> gameMessageContext) {
		return true;
	}
}
