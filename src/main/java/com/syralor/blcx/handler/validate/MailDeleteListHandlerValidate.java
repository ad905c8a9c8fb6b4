/*
 * Limits a batch mail-delete request to at most 100 ids, logging at info level and returning false
 * when more are sent.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class MailDeleteListHandlerValidate extends GameBaseHandlerValidate<CmdMailMsg.CmdMailDeleteListReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdMailMsg.CmdMailDeleteListReqMsg> context) {
        CmdMailMsg.CmdMailDeleteListReqMsg reqMsg = context.getMessage();
        // Only the count is checked: 100 ids pass, 101 fail, and an empty id list or repeated ids
        // also pass.
        if (reqMsg.getIdCount() > 100) {
            LoggerFactory.getLogger(this.getClass()).info("CmdMailDeleteListReqMsg参数错误:参数超出范围:reqMsg.getIdCount() > 100");
            return false;
        }
        return true;
    }
}
