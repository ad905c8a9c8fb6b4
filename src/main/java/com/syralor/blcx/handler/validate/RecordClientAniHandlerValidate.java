/*
 * Accepts every record-client-animation request unchecked: validate never reads the message and
 * always returns true for any context.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdSystemMsg.CmdRecordClientAniReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [录制动作]请求参数验证,无需检查,直接通过
 */
public class RecordClientAniHandlerValidate extends GameBaseHandlerValidate<CmdRecordClientAniReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRecordClientAniReqMsg> gameMessageContext) {
		return true;
	}
}
