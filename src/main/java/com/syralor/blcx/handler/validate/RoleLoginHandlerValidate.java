/*
 * Rejects a role login request whose platform field lies outside 0 to 999 inclusive, logging the
 * failed bound at info level. Otherwise it returns true.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleLoginReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [角色登录请求]请求参数验证,参数超出范围时返回false
 */
public class RoleLoginHandlerValidate extends GameBaseHandlerValidate<CmdRoleLoginReqMsg> {

    @Override
    public boolean validate(GameMessageContext<CmdRoleLoginReqMsg> gameMessageContext) {
        CmdRoleLoginReqMsg reqMsg = gameMessageContext.getMessage();
        // The negative check comes first. A platform of -1 returns false here, so only the
        // below-range message is logged.
        if(reqMsg.getPlatform()<0){
            LoggerFactory.getLogger(getClass()).info("CmdRoleLoginReqMsg参数错误:参数超出范围:reqMsg.getPlatform() < 0");
            return false;
        }

        // Upper bound is inclusive: a platform of 999 passes and 1000 fails.
        if(reqMsg.getPlatform()>999){
            LoggerFactory.getLogger(getClass()).info("CmdRoleLoginReqMsg参数错误:参数超出范围:reqMsg.getPlatform() > 999");
            return false;
        }

        return true;
    }
}
