/*
 * Validator for CmdFriendLikeReqMsg that checks none of the message's fields and accepts each
 * request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 点赞 参数字段判空校验处理器
 *
 */
public class FriendLikeHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendLikeReqMsg> {

    public FriendLikeHandlerValidate() {

    }

    /**
     * Always true; ctx is ignored, so field values never cause rejection here.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendLikeReqMsg> ctx) {
        return true;
    }
}
