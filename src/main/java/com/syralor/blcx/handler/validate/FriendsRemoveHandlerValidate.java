/*
 * Validator for CmdFriendsRemoveReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 删除好友 参数字段判空校验处理器
 *
 */
public class FriendsRemoveHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendsRemoveReqMsg> {

    public FriendsRemoveHandlerValidate() {

    }

    /**
     * Returns true unconditionally without reading ctx, so any request of this type is reported
     * valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendsRemoveReqMsg> ctx) {
        return true;
    }
}
