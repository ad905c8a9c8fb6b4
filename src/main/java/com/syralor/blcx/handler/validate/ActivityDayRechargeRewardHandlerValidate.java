/*
 * Accepts every daily recharge reward request message: validate returns true without reading any
 * field, so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 每日充值奖励请求
 *
 */
public class ActivityDayRechargeRewardHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivityDayRechargeRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivityDayRechargeRewardReqMsg> context) {
        return true;
    }
}
