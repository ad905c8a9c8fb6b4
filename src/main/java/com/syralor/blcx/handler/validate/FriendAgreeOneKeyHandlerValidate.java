/*
 * Validator for CmdFriendAgreeOneKeyReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 一键同意 参数字段判空校验处理器
 *
 */
public class FriendAgreeOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendAgreeOneKeyReqMsg> {

    public FriendAgreeOneKeyHandlerValidate() {

    }

    /**
     * Returns true without reading ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendAgreeOneKeyReqMsg> ctx) {
        return true;
    }
}
