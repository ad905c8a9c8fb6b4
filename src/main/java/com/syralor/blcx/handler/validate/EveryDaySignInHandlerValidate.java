/*
 * Validator for CmdEveryDaySignInReqMsg that checks none of the message's fields and accepts every
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 玩家每日签到 参数字段判空校验处理器
 *
 */
public class EveryDaySignInHandlerValidate extends GameBaseHandlerValidate<CmdEveryDaySignMsg.CmdEveryDaySignInReqMsg> {

    public EveryDaySignInHandlerValidate() {

    }

    /**
     * Returns true without reading ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEveryDaySignMsg.CmdEveryDaySignInReqMsg> ctx) {
        return true;
    }
}
