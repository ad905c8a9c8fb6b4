/*
 * Accepts every monthly-card daily-reward request without inspecting it: validate ignores the
 * context and always returns true, so all values reach the handler.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdCardMsg.CmdMonthCardDailyRewardReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [月卡每日领取]请求参数验证,无需检查,直接通过
 */
public class MonthCardDailyRewardHandlerValidate extends GameBaseHandlerValidate<CmdMonthCardDailyRewardReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdMonthCardDailyRewardReqMsg> gameMessageContext) {
		return true;
	}
}
