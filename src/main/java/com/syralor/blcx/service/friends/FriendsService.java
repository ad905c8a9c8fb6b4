/*
 * Manages one role's friend relations: applications, acceptance, removal, refusal, the blacklist,
 * likes and a daily send/take exchange. It also builds display data and resets the daily counters.
 * Each mutating method first reads the role's FriendList from CacheFactory and checks limits from
 * ResCollection.gameConfigMap. Any step involving the other role is sent as a typed event through
 * BlcxServerEventRouter, and the method waits for the reply; a null reply is treated as a timeout.
 * Local FriendList and per-pair Friend records are changed and persisted through FriendListDao and
 * FriendDao only after the remote side reports success, and client cache commands are queued on
 * the GameMessageContext.
 */
package com.syralor.blcx.service.friends;

import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdApplyFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdBlackFriendBuild;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdFriendBuild;
import com.syralor.blcx.domain.model.game.friend.dao.FriendDao;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.friendList.dao.FriendListDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.event.BlcxServerEventRouter;
import com.syralor.blcx.event.FriendEventResult;
import com.syralor.blcx.event.friend.FriendAddEvent;
import com.syralor.blcx.event.friend.FriendApplyEvent;
import com.syralor.blcx.event.friend.FriendBlackEvent;
import com.syralor.blcx.event.friend.FriendDetailEvent;
import com.syralor.blcx.event.friend.FriendLikeEvent;
import com.syralor.blcx.event.friend.FriendRefuseEvent;
import com.syralor.blcx.event.friend.FriendRemoveEvent;
import com.syralor.blcx.event.friend.FriendSearchEvent;
import com.syralor.blcx.event.friend.FriendSendEndEvent;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.SystemService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import io.vertx.core.json.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 好友域类
 */
public class FriendsService {
    /**
     * Holder idiom: the single instance is built when getInstance first touches ServiceHolder, and
     * class initialization makes that construction happen once even under concurrent first calls.
     */
    private static class ServiceHolder {
        private final static FriendsService instance = new FriendsService();
    }

    public static FriendsService getInstance() {
        return ServiceHolder.instance;
    }

    public static Logger logger = LoggerFactory.getLogger(FriendsService.class);
    /**
     * Every event request in this class goes to this fixed server id, whichever role or target is
     * involved.
     */
    public final static long HARDCODE_SERVER_ID = 1;
    /**
     * Wait in seconds passed to every serverEventRequest here; each caller turns a null reply into
     * a timeout error.
     */
    public final static int EVENT_REQUEST_TIMEOUT_SECOND = 2;

    /**
     * 申请添加角色为好友
     *
     * @param roleId
     * @param targetId
     * @return
     */
    public ErrorCode applyFriend(long roleId, long targetId) {

        //申请角色不能是自己
        if (roleId == targetId) {
            return ErrorCode.CANNOT_APPLY_SELF_TO_FRIEND;
        }

        //检查好友数量是否已满
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // The limit is read from config on every call and cast to Integer. Example: with a limit
        // of 50 and 50 ids already in getRoleFriend, 50 >= 50 rejects the application.
        int maxFriendNum = (Integer) ResCollection.gameConfigMap.get("firendUpperLimit").getValue();
        if (friendList.getRoleFriend().size() >= maxFriendNum) {
            return ErrorCode.SELF_MAX_FRIEND;
        }

        //检查是否拉黑对方
        if (friendList.getBlackFriend().contains(targetId)) {
            return ErrorCode.BLACK_TARGET_FRIEND;
        }
        //检查是否以及好友
        if (friendList.getRoleFriend().contains(targetId)) {
            return ErrorCode.ALREADY_FRIEND;
        }

        //发送目标角色添加自己好友申请的请求
        Role role = CacheFactory.roleCache.get(roleId);
        // The applicant's own profile, taken from the role cache, travels in the request as
        // applier so the target side receives it with the application.
        FriendBase curRoleFriendBase = new FriendBase();
        curRoleFriendBase.setRoleId(roleId);
        curRoleFriendBase.setRoleName(role.getName());
        curRoleFriendBase.setRoleImg(role.getImg());
        curRoleFriendBase.setHeadFrame(role.getHeadFrame());
        curRoleFriendBase.setPower(role.getPower());
        curRoleFriendBase.setLastLoginTime(role.getLastLoginTime());
        curRoleFriendBase.setLastOfflineTime(role.getLastOfflineTime());

        // roleId here is the target, because the event is addressed to the role that must record
        // the incoming application.
        FriendApplyEvent.Data requestData = new FriendApplyEvent.Data();
        requestData.roleId = targetId;
        requestData.applier = curRoleFriendBase;

        //处理逻辑
        SystemService.getInstance().getServerMap();
        // Blocks until a reply or the timeout. The reply is a JSON string, decoded below into
        // FriendApplyEvent.Result.
        String resultStr = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, requestData, FriendApplyEvent.class, String.class, EVENT_REQUEST_TIMEOUT_SECOND);
        if (resultStr == null) {
            return ErrorCode.REQUEST_TIMEOUT;
        }
        FriendApplyEvent.Result result = Json.CODEC.fromString(resultStr, FriendApplyEvent.Result.class);
        // On a remote failure the remote error tip is returned as is, and nothing local has been
        // written yet.
        if (!result.result.success()) {
            return result.result.getErrorTip();
        }

        //返回申请角色基本信息的结果,更新申请角色信息数据
        Friend friend = getInstance().getFriend(roleId, targetId);
        friend.setRoleName(result.roleName);
        friend.setRoleImg(result.roleImg);
        friend.setHeadFrame(result.headFrame);
        friend.setPower(result.power);
        friend.setOnline(result.lastLoginTime > result.lastOfflineTime);
        friend.setLastLoginTime(result.lastLoginTime);
        friend.setLastOfflineTime(result.lastOfflineTime);
        FriendDao.instance.update(friend);

        //更新自己的申请列表
        friendList.getSendApplyFriend().add(targetId);
        FriendListDao.instance.update(friendList);
        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * ID搜索玩家
     *
     * @param roleId
     * @return
     */
    public FriendSearchEvent.Result searchRoleById(long roleId) {
        // Returns null when the request times out, otherwise the decoded reply; the reply's own
        // status is not inspected here, so callers must check both.
        FriendSearchEvent.Data data = new FriendSearchEvent.Data();
        data.roleId = roleId;
        SystemService.getInstance().getServerMap();
        String resultStr = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendSearchEvent.class, String.class, EVENT_REQUEST_TIMEOUT_SECOND);
        return resultStr == null ? null : Json.CODEC.fromString(resultStr, FriendSearchEvent.Result.class);
    }

    /**
     * 获取角色详细信息用于显示
     *
     * @param roleId
     */
    public FriendDetailEvent.Result getRoleDetailById(long roleId) {
        // Same request and null-on-timeout pattern as searchRoleById, decoding a
        // FriendDetailEvent.Result instead.
        FriendDetailEvent.Data data = new FriendDetailEvent.Data();
        data.roleId = roleId;
        SystemService.getInstance().getServerMap();
        String resultStr = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendDetailEvent.class, String.class, EVENT_REQUEST_TIMEOUT_SECOND);
        return resultStr == null ? null : Json.CODEC.fromString(resultStr, FriendDetailEvent.Result.class);
    }

    /**
     * 拉黑角色
     *
     * @param roleId
     * @param targetId
     * @param context
     * @return
     */
    public ErrorCode blackRole(long roleId, long targetId, GameMessageContext<?> context) {
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        //检查拉黑数量是否已满
        int maxBlackNum = (Integer) ResCollection.gameConfigMap.get("friendBlacklistUpperLimit").getValue();
        // The blacklist cap comes from config. Example: with a cap of 20 and 20 ids already
        // blacklisted, the call is rejected before any event is sent.
        if (friendList.getBlackFriend().size() >= maxBlackNum) {
            return ErrorCode.MAX_BLACk_FRIEND;
        }


        //处理逻辑
        FriendBlackEvent.Data data = new FriendBlackEvent.Data();
        // Fields are set crosswise: the event's roleId is the role being blacklisted and targetId
        // is the caller, so the remote side works on the target's records.
        data.roleId = targetId;
        data.targetId = roleId;
        SystemService.getInstance().getServerMap();
        String resultStr = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendBlackEvent.class, String.class, EVENT_REQUEST_TIMEOUT_SECOND);
        if (resultStr == null) {
            return ErrorCode.REQUEST_TIMEOUT;
        }
        // The reply carries the target's profile, which is copied into the local Friend record
        // below.
        FriendBlackEvent.Result result = Json.CODEC.fromString(resultStr, FriendBlackEvent.Result.class);
        if (!result.result.success()) {
            return result.result.getErrorTip();
        }

        //移除好友列表的角色ID,移动到黑名单
        if (friendList.getRoleFriend().contains(targetId)) {
            friendList.getRoleFriend().remove(targetId);
        }
        // A target already blacklisted stops here with TARGET_ALREADY_BLACK, after the remote
        // event has already succeeded.
        if (friendList.getBlackFriend().contains(targetId)) {
            return ErrorCode.TARGET_ALREADY_BLACK;
        }
        friendList.getBlackFriend().add(targetId);
        FriendListDao.instance.update(friendList);
        //删除好友信息并同步给客户端
        Friend friend = getFriend(roleId, targetId);
        friend.setRoleName(result.roleName);
        friend.setRoleImg(result.roleImg);
        friend.setHeadFrame(result.headFrame);
        friend.setPower(result.power);
        friend.setOnline(result.lastLoginTime > result.lastOfflineTime);
        friend.setLastLoginTime(result.lastLoginTime);
        friend.setLastOfflineTime(result.lastOfflineTime);
        FriendDao.instance.update(friend);

        // Two client commands are queued: delete from the friend view, then add or update in the
        // black view. context is dereferenced, so it must be non-null here.
        context.addCmdCache(CmdFriendBuild.instance.deleteCacheBuild(friend));
        context.addCmdCache(CmdBlackFriendBuild.instance.updateCacheBuild(friend));

        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 黑名单移除角色
     *
     * @param roleId
     * @param targetId
     * @param context
     * @return
     */
    public ErrorCode blackRemove(long roleId, long targetId, GameMessageContext<?> context) {
        // Purely local, with no event sent to the other role. The target must be blacklisted and
        // not in the friend set; otherwise TARGET_NOT_BE_BLACK is returned.
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        //检查目标角色是否存在自己好友里面
        if (friendList.getRoleFriend().contains(targetId) || !friendList.getBlackFriend().contains(targetId)) {
            return ErrorCode.TARGET_NOT_BE_BLACK;
        }

        friendList.getBlackFriend().remove(targetId);
        FriendListDao.instance.update(friendList);

        // The client-side removal is keyed only by the target's role id.
        CmdFriendsInfo.CmdBlackFriendCache_Key deleteKey = CmdFriendsInfo.CmdBlackFriendCache_Key.newBuilder().setRoleId(targetId).build();
        context.addCmdCache(CmdBlackFriendBuild.instance.deleteCacheBuild(deleteKey));

        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 移除指定角色的好友关系
     *
     * @param roleId
     * @param context
     * @return
     */
    public ErrorCode removeRole(long roleId, long targetId, GameMessageContext<?> context) {
        //处理逻辑
        FriendRemoveEvent.Data data = new FriendRemoveEvent.Data();
        // Crosswise fields again: the event goes to the target so the target side can drop the
        // caller.
        data.roleId = targetId;
        data.targetId = roleId;
        SystemService.getInstance().getServerMap();
        // This event replies with an Integer state rather than JSON; getResultByState maps it to a
        // FriendEventResult.
        Integer state = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendRemoveEvent.class, Integer.class, EVENT_REQUEST_TIMEOUT_SECOND);
        FriendEventResult friendEventResult = state == null ? FriendEventResult.TIMEOUT : FriendEventResult.getResultByState(state);
        if (!friendEventResult.success()) {
            return friendEventResult.getErrorTip();
        }

        //检查目标角色是否存在自己好友里面
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // The local friend set is checked only after the remote removal has succeeded, so
        // FRIEND_NOT_EXIST can follow a successful remote step.
        if (!friendList.getRoleFriend().contains(targetId)) {
            return ErrorCode.FRIEND_NOT_EXIST;
        }
        friendList.getRoleFriend().remove(targetId);
        FriendListDao.instance.update(friendList);

        CmdFriendsInfo.CmdFriendCache_Key deleteKey = CmdFriendsInfo.CmdFriendCache_Key.newBuilder().setRoleId(targetId).build();
        // The client is told to delete the friend entry keyed by the target's id.
        context.addCmdCache(CmdFriendBuild.instance.deleteCacheBuild(deleteKey).build());

        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 拒绝指定角色的申请好友
     *
     * @param roleId
     * @param targetId
     * @param context
     * @return
     */
    public ErrorCode refuseRole(long roleId, long targetId, GameMessageContext<?> context) {

        //发送申请拒绝事件
        FriendRefuseEvent.Data data = new FriendRefuseEvent.Data();
        // The event is addressed to the applicant (targetId) and names the refusing role as
        // targetId.
        data.roleId = targetId;
        data.targetId = roleId;
        SystemService.getInstance().getServerMap();
        Integer state = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendRefuseEvent.class, Integer.class, EVENT_REQUEST_TIMEOUT_SECOND);
        FriendEventResult friendEventResult = state == null ? FriendEventResult.TIMEOUT : FriendEventResult.getResultByState(state);
        if (!friendEventResult.success()) {
            return friendEventResult.getErrorTip();
        }

        //移除申请栏
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // Removing an id that is not in the receive list leaves it unchanged, and the list is
        // still persisted.
        friendList.getReceiveApplyFriend().remove(targetId);
        FriendListDao.instance.update(friendList);

        //主动请求下,不需要维护缓存
        if (context != null) {
            CmdFriendsInfo.CmdApplyFriendCache_Key deleteKey = CmdFriendsInfo.CmdApplyFriendCache_Key.newBuilder().setRoleId(targetId).build();
            context.addCmdCache(CmdApplyFriendBuild.instance.deleteCacheBuild(deleteKey).build());
        }
        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 点赞角色
     *
     * @param roleId
     * @param targetId
     * @return
     */
    public ErrorCode likeRole(long roleId, long targetId) {

        //发送点赞事件
        FriendLikeEvent.Data data = new FriendLikeEvent.Data();
        // Only targetId is set on this event; no liker id is included in the data.
        data.targetId = targetId;

        //检查是否为同一天
        Friend friend = getFriend(roleId, targetId);
        if (CalendarUtils.isTheSameDay(System.currentTimeMillis(), friend.getLastLikeTime())) {
            return ErrorCode.TODAY_ALREADY_LIKE_ROLE;
        }

        //处理逻辑
        SystemService.getInstance().getServerMap();
        Integer state = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendLikeEvent.class, Integer.class, EVENT_REQUEST_TIMEOUT_SECOND);
        FriendEventResult friendEventResult = state == null ? FriendEventResult.TIMEOUT : FriendEventResult.getResultByState(state);
        if (!friendEventResult.success()) {
            return friendEventResult.getErrorTip();
        }

        //更新最后点赞时间
        friend.setLastLikeTime(System.currentTimeMillis());
        FriendDao.instance.update(friend);

        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 赠送方块心
     *
     * @param roleId
     * @param targetId
     * @return
     */
    public ErrorCode sendEnd(long roleId, long targetId, GameMessageContext<?> context) {
        // One timestamp serves the same-day check and every stored time, so they stay consistent
        // even if the request crosses midnight.
        long now = System.currentTimeMillis();

        // Reads the pair record straight from the cache rather than through getFriend, so no
        // record is created here.
        Friend friend = CacheFactory.friendCache.get(roleId).get(targetId);
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        // Today's send count is reset to 0 by checkSendAndTakeEndUpdate once its update time falls
        // on an earlier day. Example: with a limit of 5, a count of 5 gives 6 > 5 and is rejected,
        // while a count of 4 passes.
        int times = friendList.getTodaySendEndNum();
        int friendGiveStaTimes = (Integer) ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
        if (times + 1 > friendGiveStaTimes) {
            return ErrorCode.TODAY_SEND_END_MAX;
        }

        if (!friendList.getRoleFriend().contains(targetId)) {
            return ErrorCode.FRIEND_NOT_EXIST;
        }
        //检查当天是否已赠送过
        if (CalendarUtils.isTheSameDay(now, friend.getLastEndSendTime())) {
            return ErrorCode.TARGET_TODAY_ALREADY_SEND;
        }

        //处理逻辑
        FriendSendEndEvent.Data requestData = new FriendSendEndEvent.Data();
        // Crosswise fields: the event goes to the receiving role and names the sender as targetId.
        requestData.roleId = targetId;
        requestData.targetId = roleId;

        SystemService.getInstance().getServerMap();
        Integer state = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, requestData, FriendSendEndEvent.class, Integer.class, EVENT_REQUEST_TIMEOUT_SECOND);
        FriendEventResult friendEventResult = state == null ? FriendEventResult.TIMEOUT : FriendEventResult.getResultByState(state);
        if (!friendEventResult.success()) {
            return friendEventResult.getErrorTip();
        }

        //更新最后赠送时间,并且更新轮询次数
        friend.setLastEndSendTime(now);
        FriendDao.instance.update(friend);

        friendList.setTodaySendEndNum(times + 1);
        friendList.setLastUpdateSendTime(now);
        FriendListDao.instance.update(friendList);


        //同步给客户端
        context.addCmdCache(CmdFriendBuild.instance.updateCacheBuild(friend).build());

        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 拿取方块心
     *
     * @param roleId
     * @param targetId
     * @param context
     * @return
     */
    public ErrorCode getEnd(long roleId, long targetId, GameMessageContext<?> context) {
        long now = System.currentTimeMillis();
        // As in sendEnd, the pair record is read directly from the cache, without creating one.
        Friend friend = CacheFactory.friendCache.get(roleId).get(targetId);
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        int times = friendList.getTodayTakeEndNum();
        // Take limit check. Example: a limit of 3 with 3 takes today gives 4 > 3, so
        // TODAY_TAKE_END_MAX is returned.
        int frineReceiveTimes = (Integer) ResCollection.gameConfigMap.get("frineReceiveTimes").getValue();
        if (times + 1 > frineReceiveTimes) {
            return ErrorCode.TODAY_TAKE_END_MAX;
        }

        if (!friendList.getRoleFriend().contains(targetId)) {
            return ErrorCode.FRIEND_NOT_EXIST;
        }
        // A take needs two conditions for this target on the same day: no take yet today, and a
        // receive time from the target that falls on today. This class reads that receive time but
        // does not set it.
        boolean isTake = CalendarUtils.isTheSameDay(now, friend.getLastTakeEndTime());
        boolean isReceiveTime = CalendarUtils.isTheSameDay(now, friend.getLastEndReceiveTime());
        //检查当天是否有领取过
        if (isTake) {
            return ErrorCode.TARGET_TODAY_ALREADY_TAKE;
        }

        //检查当天是否接受对面给自己赠送过
        if (!isReceiveTime) {
            return ErrorCode.TODAY_NOT_RECEIVE_TARGET_END;
        }

        //处理逻辑 按配置数量发放方块心
        GoodsService goodsService = new GoodsService(CacheFactory.roleCache.get(roleId));
        ResItem resItem = new ResItem();
        resItem.setResId(1L);
        int friendGiveStaNum = (Integer) ResCollection.gameConfigMap.get("friendGiveStaNum").getValue();
        resItem.setNumber(friendGiveStaNum);
        goodsService.gain(1, resItem);
        goodsService.complete(context);

        //更新最后领取方块心时间并且更新轮询次数
        friend.setLastTakeEndTime(now);
        FriendDao.instance.update(friend);

        friendList.setTodayTakeEndNum(times + 1);
        friendList.setLastUpdateTakeTime(now);
        FriendListDao.instance.update(friendList);

        //同步给客户端
        context.addCmdCache(CmdFriendBuild.instance.updateCacheBuild(friend));

        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 添加对方角色为好友
     *
     * @param roleId
     * @param targetId
     * @return
     */
    public ErrorCode addRole(long roleId, long targetId, GameMessageContext<?> context) {

        //申请角色不能是自己
        if (roleId == targetId) {
            return ErrorCode.CANNOT_APPLY_SELF_TO_FRIEND;
        }
        // The event is addressed to the applicant (targetId) and names the accepting role as its
        // targetId.
        FriendAddEvent.Data data = new FriendAddEvent.Data();
        data.roleId = targetId;
        data.targetId = roleId;


        // Checks run in the order friend, blacklist, pending application, then capacity, so an
        // existing friend gets ALREADY_FRIEND even when the list is full.
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        //检查是否以及好友
        if (friendList.getRoleFriend().contains(targetId)) {
            return ErrorCode.ALREADY_FRIEND;
        }

        //检查是否拉黑对方
        if (friendList.getBlackFriend().contains(targetId)) {
            return ErrorCode.BLACK_TARGET_FRIEND;
        }
        //检查目标角色是否已申请成为自己好友
        if (!friendList.getReceiveApplyFriend().contains(targetId)) {
            return ErrorCode.TARGET_NOT_APPLY;
        }
        //检查好友数量是否已满
        int maxFriendNum = (Integer) ResCollection.gameConfigMap.get("firendUpperLimit").getValue();
        if (friendList.getRoleFriend().size() >= maxFriendNum) {
            return ErrorCode.SELF_MAX_FRIEND;
        }

        //处理逻辑
        SystemService.getInstance().getServerMap();
        // Integer-state reply, mapped to TIMEOUT when null, as in the other state-based events.
        Integer requestState = BlcxServerEventRouter.serverEventRequest(HARDCODE_SERVER_ID, data, FriendAddEvent.class, Integer.class, EVENT_REQUEST_TIMEOUT_SECOND);
        FriendEventResult friendEventResult = requestState == null ? FriendEventResult.TIMEOUT : FriendEventResult.getResultByState(requestState);

        if (!friendEventResult.success()) {
            //对方已满,移除掉对方在自己申请列表的信息,并同步客户端
            if (friendEventResult == FriendEventResult.Target_MAX_FRIEND) {
                friendList.getReceiveApplyFriend().remove(targetId);
                FriendListDao.instance.update(friendList);
                CmdFriendsInfo.CmdApplyFriendCache_Key deleteKey = CmdFriendsInfo.CmdApplyFriendCache_Key.newBuilder().setRoleId(targetId).build();
                context.addCmdCache(CmdApplyFriendBuild.instance.deleteCacheBuild(deleteKey));
            }
            return friendEventResult.getErrorTip();
        }

        //已经添加成为好友, 移除掉目标角色在自己的申请列表, 并同步给客户端
        Friend friend = getFriend(roleId, targetId);
        // The target is removed from both pending lists, covering either side having applied, and
        // is then added to friends. A single update persists all three changes.
        friendList.getReceiveApplyFriend().remove(targetId);
        friendList.getSendApplyFriend().remove(targetId);
        friendList.getRoleFriend().add(targetId);
        FriendListDao.instance.update(friendList);

        //在线角色通知好友上线
        FriendsNoticeService.getInstance().addNoticeFriendRole(roleId, FriendUpdateType.ONLINE_STATE);

        // Queued after the online-state notice is registered: the friend view gets the new entry
        // and the apply view drops it.
        context.addCmdCache(CmdFriendBuild.instance.updateCacheBuild(friend).build());
        context.addCmdCache(CmdApplyFriendBuild.instance.deleteCacheBuild(friend).build());
        return ErrorCode.REQUEST_SUCCESS;
    }

    /**
     * 获取好友数据,没有则实例一个
     *
     * @param roleId   角色ID
     * @param friendId 对方角色ID
     * @return
     */
    public Friend getFriend(long roleId, long friendId) {
        // Double-checked insert: the outer containsKey skips locking when the record exists. The
        // inner check, under the map's monitor, keeps two threads from both creating and inserting
        // a record for the same pair.
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        //懒加载维护好友数据
        if (!friendMap.containsKey(friendId)) {
            synchronized (friendMap) {
                if (!friendMap.containsKey(friendId)) {
                    //初始化添加自己本方好友数据
                    Friend friend = new Friend();
                    // A new record holds only the two ids. Callers such as applyFriend and
                    // blackRole fill in the profile and then call update.
                    friend.setRoleId(roleId);
                    friend.setFriendId(friendId);
                    friendMap.put(friendId, friend);
                    FriendDao.instance.insert(friend);
                }
            }
        }
        // Read outside the lock, so this returns the record that was inserted, whichever thread
        // inserted it.
        return friendMap.get(friendId);
    }

    /**
     * 获取角色好友列表信息
     *
     * @param roleId
     * @return
     */
    public List<Friend> getRoleFriendList(long roleId) {
        // Entries follow the iteration order of getRoleFriend. An id with no record in friendMap
        // adds a null entry, because Map.get returns null for missing keys.
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        List<Friend> roleFriends = new ArrayList<>();
        for (Long friendRoleId : friendList.getRoleFriend()) {
            roleFriends.add(friendMap.get(friendRoleId));
        }
        return roleFriends;
    }

    /**
     * 获取角色别人申请自己的好友列表信息
     *
     * @param roleId
     * @return
     */
    public List<Friend> getApplyFriendList(long roleId) {
        // Same lookup as getRoleFriendList, but driven by the ids of roles that applied to this
        // one.
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        List<Friend> applyFriends = new ArrayList<>();
        for (Long friendRoleId : friendList.getReceiveApplyFriend()) {
            applyFriends.add(friendMap.get(friendRoleId));
        }
        return applyFriends;
    }

    /**
     * 获取角色别黑名单
     *
     * @param roleId
     * @return
     */
    public List<Friend> getBlackFriendList(long roleId) {
        // Same lookup again, driven by the blacklist ids; blackRole creates the records these
        // entries resolve to.
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        List<Friend> blackFriends = new ArrayList<>();
        for (Long friendRoleId : friendList.getBlackFriend()) {
            blackFriends.add(friendMap.get(friendRoleId));
        }
        return blackFriends;
    }

    /**
     * 返回显示列表中,对应好友列表中的数据
     *
     * @param friend
     * @return
     */
    public CmdFriendsInfo.CmdFriendsShowDetail getFriendsShowDetail(Friend friend) {
        // One timestamp feeds all four same-day flags, so they are evaluated against the same
        // moment.
        long curTime = System.currentTimeMillis();
        CmdFriendsInfo.CmdFriendsShowDetail.Builder builder = CmdFriendsInfo.CmdFriendsShowDetail.newBuilder();
        // The shown id is friendId, the other role, because the record is owned by the viewing
        // role.
        builder.setRoleId(friend.getFriendId());
        builder.setRoleImg(friend.getRoleImg());
        // A null name becomes an empty string, since protobuf setters do not accept null.
        builder.setRoleName(friend.getRoleName() == null ? "" : friend.getRoleName());
        builder.setPower(friend.getPower());
        builder.setHeadFrame(friend.getHeadFrame());
        builder.setOnline(friend.getOnline());
        builder.setPopularity(friend.getPopularity());
        builder.setLastOfflineTime(friend.getLastOfflineTime());
        builder.setTodaySend(CalendarUtils.isTheSameDay(curTime, friend.getLastEndSendTime()));
        builder.setTodayReceive(CalendarUtils.isTheSameDay(curTime, friend.getLastEndReceiveTime()));
        builder.setTodayTake(CalendarUtils.isTheSameDay(curTime, friend.getLastTakeEndTime()));
        builder.setTodayLike(CalendarUtils.isTheSameDay(curTime, friend.getLastLikeTime()));
        return builder.build();
    }

    /**
     * 检查更新角色赠送心和领取心的次数
     *
     * @param roleIdSet
     * @param broadCache
     */
    public void checkSendAndTakeEndUpdate(List<Long> roleIdSet, boolean broadCache) {
        //检查是否需要更新赠送和领取心的次数
        List<FriendList> changeFriendLists = new ArrayList<>();
        // Daily reset for each listed role. When a stored update time falls on an earlier day, its
        // count drops to 0 and the time moves to now. Example: a send count of 3 last updated
        // yesterday becomes 0. Send and take reset independently.
        for (Long roleId : roleIdSet) {
            boolean change = false;
            FriendList friendList = CacheFactory.friendListCache.get(roleId);
            // The time is taken per role, so a long list that crosses midnight compares each role
            // against its own current time.
            long curTime = System.currentTimeMillis();
            if (!CalendarUtils.isTheSameDay(curTime, friendList.getLastUpdateSendTime())) {
                friendList.setLastUpdateSendTime(curTime);
                friendList.setTodaySendEndNum(0);
                change = true;
            }
            if (!CalendarUtils.isTheSameDay(curTime, friendList.getLastUpdateTakeTime())) {
                friendList.setLastUpdateTakeTime(curTime);
                friendList.setTodayTakeEndNum(0);
                change = true;
            }
            // Only changed lists are collected; they are persisted in one batch after the loop.
            if (change) {
                changeFriendLists.add(friendList);
            }

            //赠送和领取心次数另需辅助同步到cmdRole上
            Session session = GameSessionFactory.factory.getSession(roleId);
            if (broadCache && session != null) {
                Role role = CacheFactory.roleCache.get(roleId);
                int frineReceiveTimes = (Integer) ResCollection.gameConfigMap.get("frineReceiveTimes").getValue();
                int friendGiveStaTimes = (Integer) ResCollection.gameConfigMap.get("friendGiveStaTimes").getValue();
                //26: 剩余赠送次数字段, 27: 剩余领取次数字段
                ProtoCmd.CmdCache.Builder fieldCacheBuild = CmdRoleBuild.instance.fieldCacheBuild(role,
                        Map.of(26,
                                friendGiveStaTimes - friendList.getTodaySendEndNum(),
                                27,
                                frineReceiveTimes - friendList.getTodayTakeEndNum())
                );
                session.broadCaches(fieldCacheBuild.build());
            }
        }
        // The batch write is skipped when no role needed a reset.
        if (changeFriendLists.size() > 0) {
            FriendListDao.instance.update(changeFriendLists);
        }
    }
}
