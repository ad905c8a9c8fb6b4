/*
 * Accepts every battle beat request message: validate returns true without reading any field, so
 * none is rejected here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdBattleMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 打出牌请求
 *
 */
public class BattleBeatHandlerValidate extends GameBaseHandlerValidate<CmdBattleMsg.CmdBattleBeatReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdBattleMsg.CmdBattleBeatReqMsg> context) {
        return true;
    }
}
