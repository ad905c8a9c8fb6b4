/*
 * Validator for CmdFirstRechargeRewardReqMsg that performs no field checks and accepts every
 * request of this type.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFirstRechargeMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 领取首充奖励 参数字段判空校验处理器
 *
 */
public class FirstRechargeRewardHandlerValidate extends GameBaseHandlerValidate<CmdFirstRechargeMsg.CmdFirstRechargeRewardReqMsg> {

    public FirstRechargeRewardHandlerValidate() {

    }

    /**
     * Always returns true; ctx is ignored, so the request's contents never cause rejection here.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFirstRechargeMsg.CmdFirstRechargeRewardReqMsg> ctx) {
        return true;
    }
}
