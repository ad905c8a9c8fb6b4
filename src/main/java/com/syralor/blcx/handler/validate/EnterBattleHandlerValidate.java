/*
 * Validator for CmdEnterBattleReqMsg that applies no checks to the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 请求进入关卡或者boss 参数字段判空校验处理器
 *
 */
public class EnterBattleHandlerValidate extends GameBaseHandlerValidate<CmdBattleMsg.CmdEnterBattleReqMsg> {

    public EnterBattleHandlerValidate() {

    }

    /**
     * Returns true without looking at ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdBattleMsg.CmdEnterBattleReqMsg> ctx) {
        return true;
    }
}
