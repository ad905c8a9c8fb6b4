/*
 * Validator for CmdFriendRefreshSuggestReqMsg that checks none of the message's fields and accepts
 * every request.
 */
package com.syralor.blcx.handler.validate;

import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

/**
 * 刷新列表 参数字段判空校验处理器
 *
 */
public class FriendRefreshSuggestHandlerValidate extends GameBaseHandlerValidate<CmdFriendsMsg.CmdFriendRefreshSuggestReqMsg> {

    public FriendRefreshSuggestHandlerValidate() {

    }

    /**
     * Returns true unconditionally without reading ctx, so any request of this type is reported
     * valid.
     */
    @Override
    public boolean validate(GameMessageContext<CmdFriendsMsg.CmdFriendRefreshSuggestReqMsg> ctx) {
        return true;
    }
}
