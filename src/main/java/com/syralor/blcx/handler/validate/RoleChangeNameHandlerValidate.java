/*
 * Accepts every role name change request unchecked: validate never reads the message or its name
 * and always returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleChangeNameReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [角色更换名字]请求参数验证,无需检查,直接通过
 */
public class RoleChangeNameHandlerValidate extends GameBaseHandlerValidate<CmdRoleChangeNameReqMsg>{

	@Override
	public boolean validate(GameMessageContext<CmdRoleChangeNameReqMsg> gameMessageContext) {
		return true;
	}
}
