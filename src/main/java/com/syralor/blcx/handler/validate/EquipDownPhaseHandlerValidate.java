/*
 * Validator for CmdEquipDownPhaseReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 装备降阶 参数字段判空校验处理器
 *
 */
public class EquipDownPhaseHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipDownPhaseReqMsg> {

    public EquipDownPhaseHandlerValidate() {

    }

    /**
     * Returns true unconditionally without reading ctx, so any request of this type is reported
     * valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipDownPhaseReqMsg> ctx) {
        return true;
    }
}
