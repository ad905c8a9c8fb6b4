/*
 * Validator for CmdFriendRefuseOneKeyReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 一键拒绝 参数字段判空校验处理器
 *
 */
public class FriendRefuseOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendRefuseOneKeyReqMsg> {

    public FriendRefuseOneKeyHandlerValidate() {

    }

    /**
     * Always returns true; ctx is never read, so field values never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendRefuseOneKeyReqMsg> ctx) {
        return true;
    }
}
