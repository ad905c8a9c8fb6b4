/*
 * Accepts every mysterious store buy request message: validate returns true without reading any
 * field, so no request of this type is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 购买神秘商店商品请求
 *
 */
public class ActivityMysteriousStoreBuyHandlerValidate extends GameBaseHandlerValidate<CmdActivityMsg.CmdActivityMysteriousStoreBuyReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdActivityMsg.CmdActivityMysteriousStoreBuyReqMsg> context) {
        return true;
    }
}
