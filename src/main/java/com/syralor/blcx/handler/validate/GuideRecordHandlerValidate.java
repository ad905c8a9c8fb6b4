/*
 * Lets every guide-record request through: validate ignores the context and always returns true,
 * so any values it carries go unchecked.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdGuideMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class GuideRecordHandlerValidate extends GameBaseHandlerValidate<CmdGuideMsg.CmdGuideRecordReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdGuideMsg.CmdGuideRecordReqMsg> context) {
        return true;
    }
}
