/*
 * Validator for CmdFriendsApplyReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 好友申请 参数字段判空校验处理器
 *
 */
public class FriendsApplyHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendsApplyReqMsg> {

    public FriendsApplyHandlerValidate() {

    }

    /**
     * Always returns true without reading ctx, so field values never cause rejection.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendsApplyReqMsg> ctx) {
        return true;
    }
}
