/*
 * Validator for CmdFriendsRefuseReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 拒绝好友申请 参数字段判空校验处理器
 *
 */
public class FriendsRefuseHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendsRefuseReqMsg> {

    public FriendsRefuseHandlerValidate() {

    }

    /**
     * Always returns true; ctx is never read, so field values never affect the result.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendsRefuseReqMsg> ctx) {
        return true;
    }
}
