/*
 * Validator for CmdFriendsAddReqMsg that checks none of the message's fields and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 添加好友 参数字段判空校验处理器
 *
 */
public class FriendsAddHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendsAddReqMsg> {

    public FriendsAddHandlerValidate() {

    }

    /**
     * Returns true unconditionally; ctx is ignored, so every request passes.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendsAddReqMsg> ctx) {
        return true;
    }
}
