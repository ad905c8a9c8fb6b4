/*
 * Accepts every pending friend application at once by calling the friend service's addRole for
 * each applicant in the role's friend list. It stops at the first failure and always queues an
 * empty response.
 */
package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendAgreeOneKeyHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * 一键同意好友申请
 */
@HandlerAnnotation(messageId = 1277358288, validate = FriendAgreeOneKeyHandlerValidate.class)
public class FriendAgreeOneKeyHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendAgreeOneKeyReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendAgreeOneKeyReqMsg> context) {
        FriendList friendList = CacheFactory.friendListCache.get(context.getRole().getId());
        FriendsService instance = FriendsService.getInstance();
        for (Long id : friendList.getReceiveApplyFriend()) {
            ErrorCode errorCode = instance.addRole(context.getRole().getId(), id, context);
            // On the first failing addRole, its tip is sent and the loop stops. Applicants already
            // added stay added, and the rest are not processed.
            if (!errorCode.success()) {
                context.error(errorCode.getTip());
                break;
            }
        }

        // The response is still queued after a loop error, and also when there are no applications
        // at all.
        CmdFriendsMsg.CmdFriendAgreeOneKeyRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendAgreeOneKeyRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
