/*
 * Accepts every guide-read request unconditionally: validate never reads the message and always
 * returns true, so no field value is bounded here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdGuideMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class GuideReadHandlerValidate extends GameBaseHandlerValidate<CmdGuideMsg.CmdGuideReadReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdGuideMsg.CmdGuideReadReqMsg> context) {
        return true;
    }
}
