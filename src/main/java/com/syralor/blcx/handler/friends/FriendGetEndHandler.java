/*
 * Claims one friend's gift for the role through the friend service. It then sends the role's
 * remaining claim count for today as role field 27, along with an empty response. The remaining
 * count is the configured daily limit minus the friend list's taken count, read after the claim
 * succeeds.
 */
package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendGetEndHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

import java.util.Map;

/**
 * 领取好友赠送
 */
@HandlerAnnotation(messageId = 2055097216, validate = FriendGetEndHandlerValidate.class)
public class FriendGetEndHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendGetEndReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendGetEndReqMsg> context) {
        Role role = context.getRole();
        CmdFriendsMsg.CmdFriendGetEndReqMsg reqMsg = context.getMessage();

        long targetId = reqMsg.getTargetId();
        ErrorCode errorCode = FriendsService.getInstance().getEnd(role.getId(), targetId, context);
        // A failing claim sends its tip and returns, so no remaining count and no response are
        // sent.
        if (!errorCode.success()) {
            context.error(errorCode.getTip());
            return;
        }
        // 下发今日剩余可领取次数
        FriendList friendList = CacheFactory.friendListCache.get(role.getId());
        // frineReceiveTimes is the configured daily claim limit, cast to int. The key is expected
        // to exist in gameConfigMap, as get is used without a null check.
        int frineReceiveTimes = (int) (ResCollection.gameConfigMap.get("frineReceiveTimes").getValue());
        // Only field 27 is sent, not a full role snapshot. E.g. a limit of 10 with 3 taken today
        // sends 7.
        ProtoCmd.CmdCache.Builder fieldCacheBuild = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(27, frineReceiveTimes - friendList.getTodayTakeEndNum()));
        context.addCmdCache(fieldCacheBuild.build());

        CmdFriendsMsg.CmdFriendGetEndRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendGetEndRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
