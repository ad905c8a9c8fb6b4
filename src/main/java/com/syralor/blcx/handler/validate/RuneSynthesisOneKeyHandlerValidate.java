/*
 * Accepts every one-key rune synthesis request unchecked: validate never reads the message and
 * always returns true for any context.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRuneMsg.CmdRuneSynthesisOneKeyReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [一键合成符文请求]请求参数验证,无需检查,直接通过
 */
public class RuneSynthesisOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdRuneSynthesisOneKeyReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRuneSynthesisOneKeyReqMsg> gameMessageContext) {
		return true;
	}
}
