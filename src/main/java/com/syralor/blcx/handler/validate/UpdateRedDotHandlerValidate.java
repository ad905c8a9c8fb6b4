/*
 * Accepts every red-dot update request unchecked: validate never reads the message and always
 * returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRedDotMsg.CmdUpdateRedDotReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [更新红点]请求参数验证,无需检查,直接通过
 */
public class UpdateRedDotHandlerValidate extends GameBaseHandlerValidate<CmdUpdateRedDotReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdUpdateRedDotReqMsg> gameMessageContext) {
		return true;
	}
}
