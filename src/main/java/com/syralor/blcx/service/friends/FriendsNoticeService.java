/*
 * Batches role changes into pending sets and pushes them out on later sync calls. Profile changes
 * and online-state changes go to the servers of each role's related players, and both also go to
 * the center as player snapshots. Each sync takes a snapshot of its set, removes only those ids
 * and sends one synchronous event per server. A suggested-friend list pulled from the center is
 * cached in memory and sampled for each role. Startup and scheduled methods re-queue recently
 * active roles and refuse applications sent to long-inactive ones.
 */
package com.syralor.blcx.service.friends;

import com.syralor.blcx.cmd.CmdFriendsInfo;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.friend.GetSuggestFriendResult;
import com.syralor.blcx.common.event.player.PlayerUpdateRequestData;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.friend.cmd.CmdApplyFriendBuild;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.error.ErrorCode;
import com.syralor.blcx.event.BlcxCenterEventRouter;
import com.syralor.blcx.event.BlcxServerEventRouter;
import com.syralor.blcx.event.friend.FriendMessageUpdateEvent;
import com.syralor.blcx.event.friend.FriendOnlineUpdateEvent;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import io.vertx.core.json.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName FriendsNoticeService
 * @Description 好友通知服务
 **/
public class FriendsNoticeService{

    public static Logger logger = LoggerFactory.getLogger(FriendsNoticeService.class);

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used by addLastLoginRoleNeedNotice as its one-day
     * window.
     */
    private static final long DAY_MILLS = 24 * 60 * 60 * 1000L;

    /**
     * 中心请求超时时间
     */
    private static final int REQUEST_CENTER_TIMEOUT_SECONDS = 10;

    /**
     * 每次刷新的推荐好友数量
     */
    public static final int REFRESH_SUGGEST_FRIEND_NUM = 20;

    /**
     * The holder class defers creating the instance until getInstance first runs, and class
     * initialisation guarantees a single instance across threads.
     */
    private static class ServiceHolder {
        private static final FriendsNoticeService instance = new FriendsNoticeService();
    }

    public static FriendsNoticeService getInstance() {
        return ServiceHolder.instance;
    }

    /**
     * 记录角色上次刷新推荐好友列表的时间
     */
    private Map<Long, Long> roleRefreshSuggestFriendTimeMap = new ConcurrentHashMap<>();

    /**
     * Pending role ids for each target: friend profile messages, friend online state and the
     * center. Copy-on-write sets let callers add ids while a sync is iterating over them.
     */
    private Set<Long> needNoticeFriendMessageRoleIdSet = new CopyOnWriteArraySet<>();
    private Set<Long> needNoticeFriendOnlineStateRoleIdSet = new CopyOnWriteArraySet<>();
    private Set<Long> needNoticeCenterRoleIdSet = new CopyOnWriteArraySet<>();

    /**
     * 用于缓存本游戏服推荐好友列表
     * 该列表从center进行拉取
     */
    private List<FriendBase> suggestFriendList = new ArrayList<>();

    /**
     * 添加需要通知好友的玩家
     * @param roleId
     * @param updateType
     */
    public void addNoticeFriendRole(long roleId, FriendUpdateType updateType) {
        // Both update types also queue the role for the center, so syncRoleToCenter covers both
        // kinds of change. Any other value is ignored.
        switch (updateType) {
            case BASE_MESSAGE:
                needNoticeFriendMessageRoleIdSet.add(roleId);
                needNoticeCenterRoleIdSet.add(roleId);
                break;
            case ONLINE_STATE:
                needNoticeFriendOnlineStateRoleIdSet.add(roleId);
                needNoticeCenterRoleIdSet.add(roleId);
                break;
            default:
        }
    }

    /**
     * 转换成<serverId,<角色ID，好友角色ID列表>>,为更新消息推送好友服务器
     * @param updateRoleIdList
     * @return
     */
    private Map<Long, Map<Long, List<Long>>> updateRoleRelationTransform(List<Long> updateRoleIdList) {
        Map<Long, Map<Long, List<Long>>> updateMessageMap = new HashMap<>();
        for (Long roleId: updateRoleIdList
             ) {
            // Related players are friends, blacklisted players and players the role has applied
            // to. The same id is added once for each of these lists it appears in.
            FriendList friendList = CacheFactory.friendListCache.get(roleId);
            List<Long> friendRoleIds = new ArrayList<>();
            friendRoleIds.addAll(friendList.getRoleFriend());
            friendRoleIds.addAll(friendList.getBlackFriend());
            friendRoleIds.addAll(friendList.getSendApplyFriend());
            for (Long friendRoleId: friendRoleIds
                 ) {
                // 目前是单服模式
                long friendServerId = 1;
                Map<Long, List<Long>> friendListMap = updateMessageMap.computeIfAbsent(friendServerId, key -> new HashMap<>());
                friendListMap.computeIfAbsent(roleId, key -> new ArrayList<>()).add(friendRoleId);
            }
        }
        return updateMessageMap;
    }

    /**
     * 将角色更新消息同步到好友
     */
    public void syncRoleMessageToFriend() {
        // Only the ids in the snapshot are removed, so ids added while this method runs stay
        // queued for the next call.
        List<Long> updateRoleIdList = needNoticeFriendMessageRoleIdSet.stream().collect(Collectors.toList());
        needNoticeFriendMessageRoleIdSet.removeAll(updateRoleIdList);

        Map<Long, Map<Long, List<Long>>> updateMessageMap = updateRoleRelationTransform(updateRoleIdList);
        for (Map.Entry<Long, Map<Long, List<Long>>> entry: updateMessageMap.entrySet()) {
            Long serverId = entry.getKey();
            Map<Long, List<Long>> friendListMap = entry.getValue();
            FriendMessageUpdateEvent.Data data = new FriendMessageUpdateEvent.Data();
            List<FriendMessageUpdateEvent.UpdateMessage> updateMessages = new ArrayList<>();
            for (Map.Entry<Long, List<Long>> friendEntry: friendListMap.entrySet()) {
                FriendMessageUpdateEvent.UpdateMessage  updateMessage = new FriendMessageUpdateEvent.UpdateMessage();
                // Role data is read from the cache at send time, so the message carries the
                // current values rather than those present when the role was queued.
                Role role = CacheFactory.roleCache.get(friendEntry.getKey());
                updateMessage.roleId = role.getId();
                updateMessage.roleName = role.getName();
                updateMessage.roleImg = role.getImg();
                updateMessage.headFrame = role.getHeadFrame();
                updateMessage.power = role.getPower();
                updateMessage.popularity = role.getPopularity();
                updateMessage.virtue = role.getVirtue();
                List<Long> friendRoleIds = friendEntry.getValue();
                updateMessage.friendRoleIds = friendRoleIds.toArray(new Long[friendRoleIds.size()]);
                updateMessages.add(updateMessage);
            }
            data.updateMessages = updateMessages.toArray(new FriendMessageUpdateEvent.UpdateMessage[updateMessages.size()]);

            // One synchronous request per server carries every updated role together with the ids
            // of the players to notify.
            BlcxServerEventRouter.serverEventRequestSync(serverId, data, FriendMessageUpdateEvent.class);
        }

    }

    /**
     * 将角色在线状态同步到好友
     */
    public void syncRoleOnlineStateToFriend() {

        List<Long> updateRoleIdList = needNoticeFriendOnlineStateRoleIdSet.stream().collect(Collectors.toList());
        // 避免待更新的情况，采用先组装，再删除updateRoleIdList的方式
        needNoticeFriendOnlineStateRoleIdSet.removeAll(updateRoleIdList);

        Map<Long, Map<Long, List<Long>>> updateMessageMap = updateRoleRelationTransform(updateRoleIdList);
        for (Map.Entry<Long, Map<Long, List<Long>>> entry: updateMessageMap.entrySet()) {
            Long serverId = entry.getKey();
            Map<Long, List<Long>> friendListMap = entry.getValue();
            FriendOnlineUpdateEvent.Data data = new FriendOnlineUpdateEvent.Data();
            List<FriendOnlineUpdateEvent.UpdateMessage> updateMessages = new ArrayList<>();
            for (Map.Entry<Long, List<Long>> friendEntry: friendListMap.entrySet()) {
                FriendOnlineUpdateEvent.UpdateMessage  updateMessage = new FriendOnlineUpdateEvent.UpdateMessage();

                Role role = CacheFactory.roleCache.get(friendEntry.getKey());
                // The online flag comes from the current session state, not from the login and
                // offline times that are sent alongside it.
                boolean online = GameSessionFactory.factory.online(role.getId());
                updateMessage.roleId = role.getId();
                updateMessage.online = online;
                updateMessage.lastLoginTime = role.getLastLoginTime();
                updateMessage.lastOfflineTime = role.getLastOfflineTime();

                List<Long> friendRoleIds = friendEntry.getValue();
                updateMessage.friendRoleIds = friendRoleIds.toArray(new Long[friendRoleIds.size()]);
                updateMessages.add(updateMessage);
            }
            data.updateMessages = updateMessages.toArray(new FriendOnlineUpdateEvent.UpdateMessage[updateMessages.size()]);

            BlcxServerEventRouter.serverEventRequestSync(serverId, data, FriendOnlineUpdateEvent.class);
        }
    }

    /**
     * 将角色，同步到中心
     */
    public void syncRoleToCenter() {
        List<Long> updateRoleIdList = needNoticeCenterRoleIdSet.stream().collect(Collectors.toList());
        // 避免待更新的情况，采用先组装，再删除updateRoleIdList的方式
        needNoticeCenterRoleIdSet.removeAll(updateRoleIdList);

        // Nothing is sent when no role is queued.
        if (updateRoleIdList.size() > 0) {
            PlayerUpdateRequestData requestData = new PlayerUpdateRequestData();
            // This node id marks the source server of every snapshot. friendNum counts only real
            // friends, not the blacklist or applications.
            requestData.setServerId(CoreConfig.node);
            List<PlayerBase> playerBaseList = new ArrayList<>(updateRoleIdList.size());
            for (Long roleId : updateRoleIdList) {
                Role role = CacheFactory.roleCache.get(roleId);
                FriendList friendList = CacheFactory.friendListCache.get(roleId);
                PlayerBase playerBase = new PlayerBase();
                playerBase.setRoleId(role.getId());
                playerBase.setRoleName(role.getName());
                playerBase.setRoleImg(role.getImg());
                playerBase.setPower(role.getPower());
                playerBase.setHeadFrame(role.getHeadFrame());
                playerBase.setPopularity(role.getPopularity());
                playerBase.setVirtue(role.getVirtue());
                playerBase.setFriendNum(friendList.getRoleFriend().size());
                playerBase.setLastLoginTime(role.getLastLoginTime());
                playerBase.setLastOfflineTime(role.getLastOfflineTime());
                playerBaseList.add(playerBase);
            }
            requestData.setPlayerBases(playerBaseList);
            BlcxCenterEventRouter.centerEventRequestSync(BlcxCenterEventRouter.PLAYER_UPDATE, requestData);
        }
    }

    /**
     * 从center拉取推荐好友列表
     */
    public void syncSuggestFriendFromCenter() {
        // A null result is treated as a timeout after REQUEST_CENTER_TIMEOUT_SECONDS. On a
        // timeout, or when the result holds a null list, the previous cached list is kept.
        String resultStr = BlcxCenterEventRouter.centerEventRequest(BlcxCenterEventRouter.GET_SUGGEST_FRIEND, CoreConfig.node, String.class, REQUEST_CENTER_TIMEOUT_SECONDS);
        if (resultStr != null) {
            GetSuggestFriendResult suggestFriendResult = Json.CODEC.fromString(resultStr, GetSuggestFriendResult.class);
            if (suggestFriendResult.getSuggestFriendList() != null) {
                // The field is replaced with a new list rather than modified in place, so
                // getSuggestFriends streams over whichever list it read.
                suggestFriendList = suggestFriendResult.getSuggestFriendList();
                logger.info("从center拉取推荐好友列表，拉取数量：{}", suggestFriendList.size());
            }
        } else {
            logger.warn("从center拉取推荐好友列表请求超时");
        }
    }

    /**
     * 获取推荐好友，推荐好友依赖suggestFriendList
     * 该方法从推荐好友列表中随机截取一段连续的玩家用于展示
     *
     * @param roleId 角色ID
     * @param num 展示数量
     * @return 推荐好友列表
     */
    public List<FriendBase> getSuggestFriends(long roleId, int num) {
        // 排除已是好友、自己和已申请的玩家
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        List<FriendBase> list = suggestFriendList.stream()
                .filter((f) ->
                        !friendList.getRoleFriend().contains(f.getRoleId())
                        && f.getRoleId() != roleId
                        && !friendList.getSendApplyFriend().contains(f.getRoleId())
                ).collect(Collectors.toList());
        // Otherwise a random contiguous window is picked: with 50 candidates and num 20, maxIndex
        // is 30, the start falls in 0..30 inclusive, and the window covers start to start + 19.
        // The sublist is a view of the freshly filtered list.
        if (list.size() <= num) {
            return list;
        } else {
            int maxIndex = list.size() - num;
            int startIndex = ThreadLocalRandom.current().nextInt(maxIndex + 1);
            return list.subList(startIndex, startIndex + num);
        }
    }

    /**
     * 用于程序重启时，将最近一天有登录或者登出的玩家，加入通知收集器中
     */
    public void addLastLoginRoleNeedNotice() {
        int addNum = 0;
        long curTime = System.currentTimeMillis();
        List<Role> roles = RoleDao.instance.selectList();
        for (Role role : roles) {
            // A role is skipped only when both its last login and last offline are more than a day
            // old and its times do not show it as still logged in, meaning the offline time is 0
            // or later than the login. A role whose login is newer than a nonzero offline time is
            // therefore queued, however old both times are.
            if (curTime - role.getLastLoginTime() > DAY_MILLS
                    && curTime - role.getLastOfflineTime() > DAY_MILLS
                    && (role.getLastOfflineTime() == 0
                    || role.getLastOfflineTime() > role.getLastLoginTime())) {
                // 未满足条件
                continue;
            }
            // The role is queued in all three sets, so the next syncs send its profile, its online
            // state and its center snapshot.
            needNoticeCenterRoleIdSet.add(role.getId());
            needNoticeFriendMessageRoleIdSet.add(role.getId());
            needNoticeFriendOnlineStateRoleIdSet.add(role.getId());
            addNum ++;
        }
        logger.info("程序上一次是非正常关闭，把最近一天上线过的玩家添加到通知收集器，添加玩家数量：{}，耗时：{}ms", addNum, System.currentTimeMillis() - curTime);
    }

    /**
     * 拒绝长期未登录的休眠账号收到的好友申请
     */
    public void retiredRoleSchedule() {
        long cruTime = System.currentTimeMillis();
        List<Role> retiredRoleList = RoleDao.instance.selectList().stream().filter(
                (role) -> {
                    // 7 days is 604,800,000 ms since the last offline time, and only roles without
                    // an online session are counted.
                    return (!GameSessionFactory.factory.online(role.getId()) && cruTime - role.getLastOfflineTime() >= 7 * 24 * 60 * 60 * 1000L);
                }
        ).collect(Collectors.toList());

        for (Role role : retiredRoleList) {
            FriendList friendList = CacheFactory.friendListCache.get(role.getId());
            for (Long applyRoleId : friendList.getReceiveApplyFriend()) {
                boolean success = false;
                try {
                    // The refusal passes no message context. An exception is logged and counted as
                    // a failure, so the client is not told.
                    ErrorCode errorCode = FriendsService.getInstance().refuseRole(role.getId(), applyRoleId, null);
                    success = errorCode.success();
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }

                // When a session exists, the client gets a delete-cache push if the refusal
                // succeeded, and the loop over applications then stops after this first one.
                // Without a session, it moves on to the next application.
                Session session = GameSessionFactory.factory.getSession(role.getId());
                if (session != null) {
                    if (success) {
                        // 通知客户端删除该好友申请缓存
                        CmdFriendsInfo.CmdApplyFriendCache_Key deleteKey = CmdFriendsInfo.CmdApplyFriendCache_Key.newBuilder()
                                .setRoleId(applyRoleId)
                                .build();
                        session.broadCaches(CmdApplyFriendBuild.instance.deleteCacheBuild(deleteKey).build());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy, so any write by one caller is seen by all others.
     */
    public Map<Long, Long> getRoleRefreshSuggestFriendTimeMap() {
        return roleRefreshSuggestFriendTimeMap;
    }

}
