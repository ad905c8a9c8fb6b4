/*
 * Rejects a role end-update request whose time field is negative, logging the reason at info
 * level. Any other time value passes.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleEndUpdateReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [更新角色状态]请求参数验证,参数超出范围时返回false
 */
public class RoleEndUpdateHandlerValidate extends GameBaseHandlerValidate<CmdRoleEndUpdateReqMsg> {

    @Override
    public boolean validate(GameMessageContext<CmdRoleEndUpdateReqMsg> gameMessageContext) {
        CmdRoleEndUpdateReqMsg reqMsg = gameMessageContext.getMessage();
        // Only a lower bound exists. Zero and any positive time, however large, return true; -1
        // returns false.
        if (reqMsg.getTime() < 0) {
            LoggerFactory.getLogger(getClass()).info("CmdRoleEndUpdateReqMsg参数错误:参数超出范围:reqMsg.getTime() < 0");
            return false;
        }

        return true;
    }
}
