/*
 * Accepts every stamina buy request message: validate returns true without reading any field, so
 * none is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBuyStaMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 购买体力
 *
 */
public class BuyStaBuyHandlerValidate extends GameBaseHandlerValidate<CmdBuyStaMsg.CmdBuyStaBuyReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBuyStaMsg.CmdBuyStaBuyReqMsg> context) {
        return true;
    }
}
