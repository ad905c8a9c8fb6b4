/*
 * Accepts every system GM request unchecked: validate never reads the message and always returns
 * true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdSystemMsg.CmdSystemGmReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [系统GM请求]请求参数验证,无需检查,直接通过
 */
public class SystemGmHandlerValidate extends GameBaseHandlerValidate<CmdSystemGmReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdSystemGmReqMsg> gameMessageContext) {
		return true;
	}
}
