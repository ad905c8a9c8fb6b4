/*
 * Accepts every new player sign reward request message: validate returns true without reading any
 * field, so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 新人签到奖励请求
 *
 */
public class ActivityNewPlayerSignRewardHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivityNewPlayerSignRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivityNewPlayerSignRewardReqMsg> context) {
        return true;
    }
}
