/*
 * Validator for CmdEquipUpLevelOneKeyReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEquipMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 装备一键升级 参数字段判空校验处理器
 *
 */
public class EquipUpLevelOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdEquipMsg.CmdEquipUpLevelOneKeyReqMsg> {

    public EquipUpLevelOneKeyHandlerValidate() {

    }

    /**
     * Returns true without reading ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEquipMsg.CmdEquipUpLevelOneKeyReqMsg> ctx) {
        return true;
    }
}
