/*
 * Accepts every seven days gift reward request message: validate returns true without reading any
 * field, so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 七日礼包领取请求
 *
 */
public class ActivitySevenDaysGiftRewardHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivitySevenDaysGiftRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivitySevenDaysGiftRewardReqMsg> context) {
        return true;
    }
}
