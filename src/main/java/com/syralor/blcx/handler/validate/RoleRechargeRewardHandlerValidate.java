/*
 * Accepts every role recharge-reward request unchecked: validate never reads the message and
 * always returns true for any context.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleRechargeRewardReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [角色领取充值奖励]请求参数验证,无需检查,直接通过
 */
public class RoleRechargeRewardHandlerValidate extends GameBaseHandlerValidate<CmdRoleRechargeRewardReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRoleRechargeRewardReqMsg> gameMessageContext) {
		return true;
	}
}
