/*
 * Validator for CmdEveryDaySignInInfoReqMsg that performs no field checks and accepts every
 * request of this type.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 玩家每日签到信息 参数字段判空校验处理器
 *
 */
public class EveryDaySignInInfoHandlerValidate extends GameBaseHandlerValidate<CmdEveryDaySignMsg.CmdEveryDaySignInInfoReqMsg> {

    public EveryDaySignInInfoHandlerValidate() {

    }

    /**
     * Always returns true; ctx is never read, so the request's contents never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdEveryDaySignMsg.CmdEveryDaySignInInfoReqMsg> ctx) {
        return true;
    }
}
