/*
 * Accepts every system time-sync request unchecked: validate never reads the message and always
 * returns true for any context.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdSystemMsg.CmdSystemSyncTimeReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [系统同步时间]请求参数验证,无需检查,直接通过
 */
public class SystemSyncTimeHandlerValidate extends GameBaseHandlerValidate<CmdSystemSyncTimeReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdSystemSyncTimeReqMsg> gameMessageContext) {
		return true;
	}
}
