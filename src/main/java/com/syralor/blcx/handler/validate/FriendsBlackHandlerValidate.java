/*
 * Validator for CmdFriendsBlackReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 加入黑名单 参数字段判空校验处理器
 *
 */
public class FriendsBlackHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendsBlackReqMsg> {

    public FriendsBlackHandlerValidate() {

    }

    /**
     * Returns true without reading ctx, so every request of this type is reported valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendsBlackReqMsg> ctx) {
        return true;
    }
}
