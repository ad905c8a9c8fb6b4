/*
 * Lets every hero unlock reward request pass: validate returns true without reading the message,
 * so none of its fields is range-checked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class HeroUnlockRewardHandlerValidate extends GameBaseHandlerValidate<CmdHeroMsg.CmdHeroUnlockRewardReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdHeroMsg.CmdHeroUnlockRewardReqMsg> context) {
        return true;
    }
}
