/*
 * Validator for CmdEquipPutOnReqMsg that checks none of the message's fields and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 装备穿戴 参数字段判空校验处理器
 *
 */
public class EquipPutOnHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipPutOnReqMsg> {

    public EquipPutOnHandlerValidate() {

    }

    /**
     * Always true; ctx is ignored, so field values never cause rejection here.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipPutOnReqMsg> ctx) {
        return true;
    }
}
