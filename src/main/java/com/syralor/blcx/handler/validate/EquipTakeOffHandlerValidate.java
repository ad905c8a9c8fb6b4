/*
 * Validator for CmdEquipTakeOffReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 装备脱下 参数字段判空校验处理器
 *
 */
public class EquipTakeOffHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipTakeOffReqMsg> {

    public EquipTakeOffHandlerValidate() {

    }

    /**
     * Always returns true; ctx is never read, so field values never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipTakeOffReqMsg> ctx) {
        return true;
    }
}
