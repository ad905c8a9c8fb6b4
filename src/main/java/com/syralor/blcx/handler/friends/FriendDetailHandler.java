/*
 * Builds a detail view of another role for the requester. The friend service looks up the target's
 * profile and worn equipment, and the handler copies the profile into a show-detail message, flags
 * whether the requester already liked the target today and lists each worn piece. A null lookup is
 * reported as a request timeout, and exist being false is reported as a missing role.
 */
package com.syralor.blcx.handler.friends;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.cmd.CmdFriendsMsg;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.event.friend.FriendDetailEvent;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FriendDetailHandlerValidate;
import com.syralor.blcx.service.friends.FriendsService;

/**
 * 查看角色详情
 */
@HandlerAnnotation(messageId = 1169482284, validate = FriendDetailHandlerValidate.class)
public class FriendDetailHandler extends GameBaseHandler<CmdFriendsMsg.CmdFriendDetailReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdFriendsMsg.CmdFriendDetailReqMsg> context) {
        CmdFriendsMsg.CmdFriendDetailReqMsg reqMsg = context.getMessage();

        long targetId = reqMsg.getTargetId();
        FriendDetailEvent.Result result = FriendsService.getInstance().getRoleDetailById(targetId);
        // Null and non-existent are separate cases: null gets the timeout tip, while a result with
        // exist false gets the role-not-exist tip.
        if (result == null) {
            context.error(ErrorCode.REQUEST_TIMEOUT.getTip());
            return;
        }
        if (!result.exist) {
            context.error(ErrorCode.ROLE_NOT_EXIST.getTip());
            return;
        }

        CmdFriendsMsg.CmdFriendDetailRspMsg.Builder rsp = CmdFriendsMsg.CmdFriendDetailRspMsg.newBuilder();
        // 基本信息
        CmdFriendsInfo.CmdFriendsShowDetail.Builder builder = CmdFriendsInfo.CmdFriendsShowDetail.newBuilder();
        // A null name falls back to an empty string because protobuf string setters reject null.
        builder.setRoleName(result.roleName == null ? "" : result.roleName);
        builder.setRoleId(targetId);
        builder.setRoleImg(result.roleImg);
        builder.setHeadFrame(result.headFrame);
        builder.setPower(result.power);
        builder.setPopularity(result.popularity);
        builder.setLevel(result.level);
        builder.setHeroId(result.heroId);
        // The friend record between requester and target is used without a null check, so it is
        // expected to exist for any target viewed here.
        Friend friend = FriendsService.getInstance().getFriend(context.getRole().getId(), targetId);
        // todayLike is true when the last like time falls on the current calendar day. E.g. a like
        // earlier today gives true, and one yesterday gives false.
        builder.setTodayLike(CalendarUtils.isTheSameDay(System.currentTimeMillis(), friend.getLastLikeTime()));
        // 穿戴装备
        for (FriendDetailEvent.WearEquip wearEquip : result.wearEquips) {
            // Each worn piece becomes one equipment entry, in the order the result lists them.
            CmdFriendsInfo.CmdFriendsWearEquip.Builder wearBuilder = CmdFriendsInfo.CmdFriendsWearEquip.newBuilder();
            wearBuilder.setResId(wearEquip.resId);
            wearBuilder.setQuality(wearEquip.quality);
            wearBuilder.setPhase(wearEquip.phase);
            wearBuilder.setLevel(wearEquip.level);
            rsp.addEquipList(wearBuilder.build());
        }

        // The detail block is attached after the equipment loop, and both go out in one response.
        rsp.setCmdFriendsShowDetail(builder.build());
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
