/*
 * Builds the list of roles shown in the hall for the requesting role: friends first, then
 * suggested roles, each placed on a random point. The configured showRoleNum caps the count and
 * also works as a countdown. That countdown is the index into the list of random points, so each
 * role added takes the point at the new countdown value. The filled list goes back to the client
 * in one response.
 */
package com.syralor.blcx.handler.hall;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHallInfo;
import com.syralor.blcx.cmd.CmdHallMsg;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.HallResManager;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GetHallRoleListHandlerValidate;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.hall.HallService;
import com.syralor.blcx.service.hall.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取大厅角色列表
 *
 */
@HandlerAnnotation(messageId = 1624091372, validate = GetHallRoleListHandlerValidate.class)
public class GetHallRoleListHandler extends GameBaseHandler<CmdHallMsg.CmdGetHallRoleListReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdHallMsg.CmdGetHallRoleListReqMsg> gameMessageContext) {
        long roleId = gameMessageContext.getRole().getId();
        HallResManager hallResManager = ResManagerCollection.hallResManager;
        // showRoleNum starts at the configured cap and drops by one for each role added. What
        // remains after the friend loop is the number of slots asked of the suggest service.
        int showRoleNum = hallResManager.getHallConfig().getShowRoleNum();
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        List<CmdHallInfo.CmdHallRole> hallRoleList = new ArrayList<>();
        // One point is drawn per slot up front, and the loops below take points from the end of
        // the list backward as the countdown falls.
        List<Point> randomPointList = HallService.getInstance().randomCenterPoint(showRoleNum);
        // Friends are walked in the order the friend list gives them, and the loop stops as soon
        // as every slot is used.
        for (Long friendId : friendList.getRoleFriend()) {
            if (showRoleNum == 0) {
                break;
            }
            Friend friend = friendMap.get(friendId);
            // A friend id with no entry in the friend cache is skipped, so it uses neither a slot
            // nor a point.
            if (friend == null) {
                continue;
            }
            CmdHallInfo.CmdHallRole.Builder hallRoleBuilder = CmdHallInfo.CmdHallRole.newBuilder();
            hallRoleBuilder.setRoleId(friendId);
            hallRoleBuilder.setRoleName(friend.getRoleName());
            // The decrement comes before the lookup, so indexes run from showRoleNum-1 down to 0.
            // Example: with a cap of 5, the first friend gets point 4 and the second gets point 3.
            showRoleNum--;
            Point point = randomPointList.get(showRoleNum);
            hallRoleBuilder.setPoint(point.toCmdPoint());
            hallRoleList.add(hallRoleBuilder.build());
        }
        // Only the slots the friends left open are offered to suggestions. With 5 slots and 3
        // friends shown, 2 are asked for.
        List<FriendBase> suggestFriends = FriendsNoticeService.getInstance().getSuggestFriends(roleId, showRoleNum);
        for (FriendBase friendBase : suggestFriends) {
            CmdHallInfo.CmdHallRole.Builder hallRoleBuilder = CmdHallInfo.CmdHallRole.newBuilder();
            hallRoleBuilder.setRoleId(friendBase.getRoleId());
            hallRoleBuilder.setRoleName(friendBase.getRoleName());
            // This is the same countdown as the friend loop, so suggested roles take the lower
            // points that are left.
            showRoleNum--;
            Point point = randomPointList.get(showRoleNum);
            hallRoleBuilder.setPoint(point.toCmdPoint());
            hallRoleList.add(hallRoleBuilder.build());
        }
        CmdHallMsg.CmdGetHallRoleListRspMsg.Builder rsp = CmdHallMsg.CmdGetHallRoleListRspMsg.newBuilder();
        rsp.addAllTlHallRole(hallRoleList);
        // The response is sent under the request's own message id.
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
    }
}
