/*
 * Accepts every hero-open request unconditionally: validate never reads the message and always
 * returns true, bounding no field.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HeroOpenHandlerValidate extends GameBaseHandlerValidate<CmdHeroMsg.CmdHeroOpenReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHeroMsg.CmdHeroOpenReqMsg> context) {
        return true;
    }
}
