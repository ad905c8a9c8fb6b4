package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendRefuseOneKeyHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * <pre>
 * 一键拒绝
 * </pre>
 */
@HandlerAnnotation(
        messageId = 1734010408,
        validate = FriendRefuseOneKeyHandlerValidate.class
)
public class FriendRefuseOneKeyHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendRefuseOneKeyReqMsg> {


    /**
     * Refuses every pending application this role has received.
     */
    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendRefuseOneKeyReqMsg> context) {
        FriendList friendList = CacheFactory.friendListCache.get(context.getRole().getId());
        FriendsService instance = FriendsService.getInstance();
        // Stops at the first failing refusal. Refusals already made stay in effect, the error tip
        // is returned, and no response is added. An empty list still gets a success response.
        for (Long id : friendList.getReceiveApplyFriend()) {
            ErrorCode errorCode = instance.refuseRole(context.getRole().getId(), id, context);
            if (! errorCode.success()) {
                context.error(errorCode.getTip());
                return;
            }
        }
        CmdFriendsMsg.CmdFriendRefuseOneKeyRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendRefuseOneKeyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
