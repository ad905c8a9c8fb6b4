/*
 * Accepts every share-reward request unchecked: validate never reads the message and always
 * returns true for any context.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdShareMsg.CmdShareGetRewardReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [获取分享奖励]请求参数验证,无需检查,直接通过
 */
public class ShareGetRewardHandlerValidate extends GameBaseHandlerValidate<CmdShareGetRewardReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdShareGetRewardReqMsg> gameMessageContext) {
		return true;
	}
}
