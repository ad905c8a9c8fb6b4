/*
 * Accepts every code exchange request message: validate returns true without reading any field, so
 * none is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdCodeMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 礼包码兑换
 *
 */
public class CodeExchangeHandlerValidate extends GameBaseHandlerValidate<CmdCodeMsg.CmdCodeExchangeReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdCodeMsg.CmdCodeExchangeReqMsg> context) {
        return true;
    }
}
