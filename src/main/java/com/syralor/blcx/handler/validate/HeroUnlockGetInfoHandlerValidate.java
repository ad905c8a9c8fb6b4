/*
 * Performs no checks on hero unlock-info requests: validate ignores the context and always returns
 * true, whatever values the message carries.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HeroUnlockGetInfoHandlerValidate extends GameBaseHandlerValidate<CmdHeroMsg.CmdHeroUnlockGetInfoReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHeroMsg.CmdHeroUnlockGetInfoReqMsg> context) {
        return true;
    }
}
