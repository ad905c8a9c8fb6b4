/*
 * Accepts every role avatar-image change request unchecked: validate never reads the message and
 * always returns true for any context.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleChangeImgReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * [角色更换头像]请求参数验证,无需检查,直接通过
 */
public class RoleChangeImgHandlerValidate extends GameBaseHandlerValidate<CmdRoleChangeImgReqMsg> {

    @Override
    public boolean validate(GameMessageContext<CmdRoleChangeImgReqMsg> gameMessageContext) {
        return true;
    }
}
