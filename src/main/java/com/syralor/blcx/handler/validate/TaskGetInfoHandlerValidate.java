/*
 * Accepts every task-info request unchecked: validate never reads the message and always returns
 * true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdTaskMsg.CmdTaskGetInfoReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [任务获取数据]请求参数验证,无需检查,直接通过
 */
public class TaskGetInfoHandlerValidate extends GameBaseHandlerValidate<CmdTaskGetInfoReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdTaskGetInfoReqMsg> gameMessageContext) {
		return true;
	}
}
