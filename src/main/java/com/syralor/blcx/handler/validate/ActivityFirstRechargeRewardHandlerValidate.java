/*
 * Accepts every first recharge reward request message: validate returns true without reading any
 * field, so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 首充奖励请求
 *
 */
public class ActivityFirstRechargeRewardHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivityFirstRechargeRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivityFirstRechargeRewardReqMsg> context) {
        return true;
    }
}
