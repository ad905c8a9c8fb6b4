/*
 * Accepts every mall get-data request without reading any field: validate ignores the context it
 * is given and always returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMallMsg.CmdMallGetDataReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [商城仅获取数据]请求参数验证,无需检查,直接通过
 */
public class MallGetDataHandlerValidate extends GameBaseHandlerValidate<CmdMallGetDataReqMsg>{

	/**
	 * Because nothing is read from the message, a change to the request fields needs no change
	 * here.
	 */
	@Override
	public boolean validate(GameMessageContext<CmdMallGetDataReqMsg> gameMessageContext) {
		return true;
	}
}
