/*
 * Accepts every move-rune request unchecked: validate never reads the message and always returns
 * true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRuneMsg.CmdRuneReplaceReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [移动符文请求]请求参数验证,无需检查,直接通过
 */
public class RuneReplaceHandlerValidate extends GameBaseHandlerValidate<CmdRuneReplaceReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRuneReplaceReqMsg> gameMessageContext) {
		return true;
	}
}
