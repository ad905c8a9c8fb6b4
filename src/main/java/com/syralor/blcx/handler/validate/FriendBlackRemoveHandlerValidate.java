/*
 * Validator for CmdFriendBlackRemoveReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 解除黑名单 参数字段判空校验处理器
 *
 */
public class FriendBlackRemoveHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendBlackRemoveReqMsg> {

    public FriendBlackRemoveHandlerValidate() {

    }

    /**
     * Always returns true; ctx is never read, so field values never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendBlackRemoveReqMsg> ctx) {
        return true;
    }
}
