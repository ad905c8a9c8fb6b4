/*
 * Performs no checks on hero level-up requests: validate returns true without reading the message,
 * so its values reach the handler unchecked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HeroLevelUpHandlerValidate extends GameBaseHandlerValidate<CmdHeroMsg.CmdHeroLevelUpReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHeroMsg.CmdHeroLevelUpReqMsg> context) {
        return true;
    }
}
