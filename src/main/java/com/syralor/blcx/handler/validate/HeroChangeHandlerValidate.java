/*
 * Accepts every hero-change request unconditionally: validate ignores the context and always
 * returns true, so no field of the message is bounded.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HeroChangeHandlerValidate extends GameBaseHandlerValidate<CmdHeroMsg.CmdHeroChangeReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHeroMsg.CmdHeroChangeReqMsg> context) {
        return true;
    }
}
