/*
 * Accepts every consume-gift take request message: validate returns true without reading any
 * field, so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 领取消费大礼奖励请求
 *
 */
public class ActivityConsumeGiftTakeHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivityConsumeGiftTakeReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivityConsumeGiftTakeReqMsg> context) {
        return true;
    }
}
