/*
 * Accepts every stamina buy info request message: validate returns true without reading any field,
 * so none is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBuyStaMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 获取购买体力信息
 *
 */
public class BuyStaInfoHandlerValidate extends GameBaseHandlerValidate<CmdBuyStaMsg.CmdBuyStaInfoReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBuyStaMsg.CmdBuyStaInfoReqMsg> context) {
        return true;
    }
}
