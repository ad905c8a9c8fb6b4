/*
 * Caps how many rank types a rank-list request may carry, logging at info level and returning
 * false when the count exceeds 100.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdRankMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import org.slf4j.LoggerFactory;

 public class GetRankListHandlerValidate extends GameBaseHandlerValidate<CmdRankMsg.CmdGetRankListReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdRankMsg.CmdGetRankListReqMsg> context) {
        CmdRankMsg.CmdGetRankListReqMsg reqMsg = context.getMessage();
        // Exactly 100 passes and 101 fails; an empty list also passes because no lower bound is
        // checked.
        if (reqMsg.getTlRankTypeCount() > 100) {
            LoggerFactory.getLogger(this.getClass()).info("CmdGetRankListReqMsg参数错误:参数超出范围:reqMsg.getTlRankTypeCount() > 100");
            return false;
        }
        return true;
    }
}
