/*
 * Validator for CmdEquipUpLevelReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 装备升级 参数字段判空校验处理器
 *
 */
public class EquipUpLevelHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipUpLevelReqMsg> {

    public EquipUpLevelHandlerValidate() {

    }

    /**
     * Returns true unconditionally; ctx is not read, so field values never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipUpLevelReqMsg> ctx) {
        return true;
    }
}
