/*
 * Accepts every friend-search request without reading it: validate ignores the context and always
 * returns true, so no message field is range-checked here.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

 public class FriendsSearchHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendsSearchReqMsg> {
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendsSearchReqMsg> context) {
        return true;
    }
}
