/*
 * Lets every one-key hero level-up request through: validate ignores the context and always
 * returns true, checking none of its fields.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HeroLevelUpOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdHeroMsg.CmdHeroLevelUpOneKeyReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHeroMsg.CmdHeroLevelUpOneKeyReqMsg> context) {
        return true;
    }
}
