/*
 * Validator for CmdFriendGetEndReqMsg that checks no field of the message and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 领取耐力 参数字段判空校验处理器
 *
 */
public class FriendGetEndHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendGetEndReqMsg> {

    public FriendGetEndHandlerValidate() {

    }

    /**
     * Always returns true without reading ctx, so field values never cause rejection.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendGetEndReqMsg> ctx) {
        return true;
    }
}
