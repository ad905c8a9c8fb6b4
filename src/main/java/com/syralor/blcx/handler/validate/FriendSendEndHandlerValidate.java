/*
 * Validator for CmdFriendSendEndReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 赠送耐力 参数字段判空校验处理器
 *
 */
public class FriendSendEndHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendSendEndReqMsg> {

    public FriendSendEndHandlerValidate() {

    }

    /**
     * Returns true without reading ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendSendEndReqMsg> ctx) {
        return true;
    }
}
