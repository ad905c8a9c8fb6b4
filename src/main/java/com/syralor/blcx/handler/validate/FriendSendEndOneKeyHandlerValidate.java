/*
 * Validator for CmdFriendSendEndOneKeyReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 一键赠送耐力 参数字段判空校验处理器
 *
 */
public class FriendSendEndOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg> {

    public FriendSendEndOneKeyHandlerValidate() {

    }

    /**
     * Always returns true; ctx is not read, so the request's contents never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendSendEndOneKeyReqMsg> ctx) {
        return true;
    }
}
