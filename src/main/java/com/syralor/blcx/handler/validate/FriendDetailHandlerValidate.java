/*
 * Validator for CmdFriendDetailReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 玩家属性 参数字段判空校验处理器
 *
 */
public class FriendDetailHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendDetailReqMsg> {

    public FriendDetailHandlerValidate() {

    }

    /**
     * Returns true unconditionally; ctx is not read, so every request of this type passes.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendDetailReqMsg> ctx) {
        return true;
    }
}
