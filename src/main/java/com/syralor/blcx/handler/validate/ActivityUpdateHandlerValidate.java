/*
 * Accepts every activity update request message: validate returns true without reading any field,
 * so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 活动更新请求
 *
 */
public class ActivityUpdateHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivityUpdateReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivityUpdateReqMsg> context) {
        return true;
    }
}
