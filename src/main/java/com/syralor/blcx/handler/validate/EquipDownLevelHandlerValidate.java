/*
 * Validator for CmdEquipDownLevelReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 装备降级 参数字段判空校验处理器
 *
 */
public class EquipDownLevelHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipDownLevelReqMsg> {

    public EquipDownLevelHandlerValidate() {

    }

    /**
     * Always returns true; ctx is not read, so field values never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipDownLevelReqMsg> ctx) {
        return true;
    }
}
