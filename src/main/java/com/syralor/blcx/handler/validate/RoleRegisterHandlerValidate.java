/*
 * Rejects a role registration request unless both platform and sex lie within 0 to 999 inclusive.
 * Checks run in order (platform low, platform high, sex low, sex high), and the first failure logs
 * its bound and returns false.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRoleMsg.CmdRoleRegisterReqMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

/**
 * [角色注册请求]请求参数验证,参数超出范围时返回false
 */
public class RoleRegisterHandlerValidate extends GameBaseHandlerValidate<CmdRoleRegisterReqMsg> {

    @Override
    public boolean validate(GameMessageContext<CmdRoleRegisterReqMsg> gameMessageContext) {
        CmdRoleRegisterReqMsg reqMsg = gameMessageContext.getMessage();
        // Platform is checked before sex. A request with platform -1 and sex 5000 logs only the
        // platform message.
        if(reqMsg.getPlatform()<0){
            LoggerFactory.getLogger(getClass()).info("CmdRoleRegisterReqMsg参数错误:参数超出范围:reqMsg.getPlatform() < 0");
            return false;
        }

        if(reqMsg.getPlatform()>999){
            LoggerFactory.getLogger(getClass()).info("CmdRoleRegisterReqMsg参数错误:参数超出范围:reqMsg.getPlatform() > 999");
            return false;
        }

        // Sex is only reached once platform has passed both bounds.
        if(reqMsg.getSex()<0){
            LoggerFactory.getLogger(getClass()).info("CmdRoleRegisterReqMsg参数错误:参数超出范围:reqMsg.getSex() < 0");
            return false;
        }

        // Inclusive upper bound: a sex of 999 passes and 1000 fails.
        if(reqMsg.getSex()>999){
            LoggerFactory.getLogger(getClass()).info("CmdRoleRegisterReqMsg参数错误:参数超出范围:reqMsg.getSex() > 999");
            return false;
        }

        return true;
    }
}
