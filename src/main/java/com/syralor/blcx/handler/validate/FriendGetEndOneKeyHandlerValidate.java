/*
 * Validator for CmdFriendGetEndOneKeyReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 一键领取耐力 参数字段判空校验处理器
 *
 */
public class FriendGetEndOneKeyHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendGetEndOneKeyReqMsg> {

    public FriendGetEndOneKeyHandlerValidate() {

    }

    /**
     * Returns true without reading ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendGetEndOneKeyReqMsg> ctx) {
        return true;
    }
}
