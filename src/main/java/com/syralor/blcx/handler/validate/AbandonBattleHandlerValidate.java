/*
 * Accepts every abandon-battle request message as it is: validate returns true without reading any
 * field, so none is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 认输请求
 *
 */
public class AbandonBattleHandlerValidate extends GameBaseHandlerValidate<CmdBattleMsg.CmdAbandonBattleReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBattleMsg.CmdAbandonBattleReqMsg> context) {
        return true;
    }
}
