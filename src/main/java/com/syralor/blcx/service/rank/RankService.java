/*
 * A singleton holding the rank lists pulled from the center server, used to build rank views,
 * rank-up broadcasts and reward mails. syncRankFromCenter replaces map entries per rank type.
 * getRank puts the caller's live data into a copy of a public list, or into a friend list built
 * from the friend caches, then sorts it and returns the top rankShowNum rows plus the caller's own
 * row. rankUpBro compares the caller's current score with the cached list, and sendRankReward
 * mails range rewards to cached roles.
 */
package com.syralor.blcx.service.rank;

import com.syralor.blcx.cmd.CmdRankInfo;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.GetRankResult;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.cache.RoleCache;
import com.syralor.blcx.domain.collection.MailCollection;
import com.syralor.blcx.domain.model.game.friend.Friend;
import com.syralor.blcx.domain.model.game.friendList.FriendList;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.RankResManager;
import com.syralor.blcx.domain.res.res.rank.abs.AbsRankRewardRes;
import com.syralor.blcx.event.BlcxCenterEventRouter;
import com.syralor.blcx.service.mail.MailService;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import io.vertx.core.json.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 排行榜服务
 */
public class RankService {
    public static Logger logger = LoggerFactory.getLogger(RankService.class);
    private static final int REQUEST_CENTER_TIMEOUT_SECONDS = 10;

    /**
     * Rank lists as last received from the center, keyed by type. getRank copies them, while
     * rankUpBro and sendRankReward read them directly.
     */
    private final Map<RankType, List<PlayerBase>> rankMap = new HashMap<>();

    // 内部类持有一个单例实例
    private static class ServiceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization creates the instance exactly once.
         */
        private static final RankService instance = new RankService();
    }

    // 提供公共访问点来获取单例实例
    public static RankService getInstance() {
        return ServiceHolder.instance;
    }

    /**
     * 同步Center的排行榜数据
     */
    public void syncRankFromCenter() {
        // Blocks for up to 10 seconds waiting for the center; a null result means no answer, and
        // the current map is kept.
        String resultStr = BlcxCenterEventRouter.centerEventRequest(BlcxCenterEventRouter.GET_RANK, CoreConfig.node, String.class, REQUEST_CENTER_TIMEOUT_SECONDS);
        if (resultStr != null) {
            GetRankResult rankResult = Json.CODEC.fromString(resultStr, GetRankResult.class);
            if (rankResult.getRankMap() != null) {
                // Entries are replaced type by type, so rank types missing from the result keep
                // their earlier lists.
                for (Map.Entry<RankType, List<PlayerBase>> entry : rankResult.getRankMap().entrySet()) {
                    rankMap.put(entry.getKey(), entry.getValue());
                }
                logger.info("从center拉取排行榜数据");
            }
        } else {
            logger.warn("从center拉取排行榜数据请求超时");
        }
    }

    /**
     * 获取排行榜
     */
    public CmdRankInfo.CmdRank getRank(long roleId, CmdRankInfo.CmdRankType type) {
        RankType rankType = RankType.getRankTypeByType(type.getNumber());
        // For public ranks this is a copy of the shared cached list, so the set, add and sort below
        // leave the cache as the center sent it.
        List<PlayerBase> rankList = (rankType.isPublicRank()) ? new ArrayList<>(rankMap.computeIfAbsent(rankType, k -> new ArrayList<>())) : getFriendPlayerBaseList(roleId);
        // The caller's row comes from live Role data, so their placement reflects their current
        // score rather than the center's snapshot.
        PlayerBase selfPlayerBase = getPlayerBaseByRoleId(roleId);
        boolean isOnRank = false;
        // The first row with the caller's id is replaced, and if none exists the caller is
        // appended, so the caller is always in the list that gets sorted.
        for (int i = 0; i < rankList.size(); i++) {
            if (rankList.get(i).getRoleId() == roleId) {
                rankList.set(i, selfPlayerBase); // 覆盖旧的榜单rankList数据
                isOnRank = true;
                break;
            }
        }
        if (!isOnRank) {
            rankList.add(selfPlayerBase);
        }
        rankType.sortRank(rankList);
        CmdRankInfo.CmdRank.Builder rankBuilder = CmdRankInfo.CmdRank.newBuilder();
        rankBuilder.setRankType(type);
        int curRank = 1;
        boolean alreadyHandlerSelf = false;
        long curTime = System.currentTimeMillis();
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        // The configured value is cast to int and caps how many rows are sent.
        int rankShowNum = (int) ResCollection.gameConfigMap.get("rankShowNum").getValue();
        for (PlayerBase playerBase : rankList) {
            CmdRankInfo.CmdRankRole.Builder rankRoleBuilder = CmdRankInfo.CmdRankRole.newBuilder();
            rankRoleBuilder.setRoleId(playerBase.getRoleId());
            rankRoleBuilder.setRoleImg(playerBase.getRoleImg());
            rankRoleBuilder.setRoleName(playerBase.getRoleName());
            rankRoleBuilder.setHeadFrame(playerBase.getHeadFrame());
            rankRoleBuilder.setScore(rankType.getScore(playerBase));
            // curRank is incremented after use. With rankShowNum 3, it becomes 4 after the third
            // row and the loop stops; a value of 0 or less still sends the first row.
            rankRoleBuilder.setRank(curRank++);
            // 点赞记录
            Friend friend = friendMap.get(playerBase.getRoleId());
            // A row shows as liked when the caller's Friend record for that role has a last like
            // time on today's date; roles that are not friends show as not liked.
            rankRoleBuilder.setAlreadyLike(friend == null ? false : CalendarUtils.isTheSameDay(curTime, friend.getLastLikeTime()));
            if (playerBase.getRoleId() == roleId) {
                alreadyHandlerSelf = true;
                rankBuilder.setMyRank(rankRoleBuilder.build());
            }
            rankBuilder.addRankList(rankRoleBuilder.build());
            if (curRank > rankShowNum) {
                break;
            }
        }

        // A caller sorted below the cutoff gets only a myRank entry with rank -1, not a row in the
        // list.
        if (!alreadyHandlerSelf) {
            CmdRankInfo.CmdRankRole.Builder rankRoleBuilder = CmdRankInfo.CmdRankRole.newBuilder();
            rankRoleBuilder.setRoleId(selfPlayerBase.getRoleId());
            rankRoleBuilder.setRoleImg(selfPlayerBase.getRoleImg());
            rankRoleBuilder.setRoleName(selfPlayerBase.getRoleName());
            rankRoleBuilder.setHeadFrame(selfPlayerBase.getHeadFrame());
            rankRoleBuilder.setScore(rankType.getScore(selfPlayerBase));
            rankRoleBuilder.setRank(-1); // 榜单未上榜
            rankRoleBuilder.setAlreadyLike(true); // 自己排名不需要点赞
            rankBuilder.setMyRank(rankRoleBuilder.build());
        }
        return rankBuilder.build();
    }

    /**
     * 获取好友排行榜数据
     */
    public List<PlayerBase> getFriendPlayerBaseList(long roleId) {
        List<PlayerBase> playerBaseList = new ArrayList<>();
        FriendList friendList = CacheFactory.friendListCache.get(roleId);
        Map<Long, Friend> friendMap = CacheFactory.friendCache.get(roleId);
        // Only friend ids with a cached Friend record become rows; the caller is not among them,
        // and getRank adds them.
        Set<Long> roleFriend = friendList.getRoleFriend();
        for (Long friendRoleId : roleFriend) {
            Friend friend = friendMap.get(friendRoleId);
            if (friend == null) continue;
            PlayerBase playerBase = new PlayerBase();
            playerBase.setRoleId(friend.getFriendId());
            playerBase.setRoleName(friend.getRoleName());
            playerBase.setRoleImg(friend.getRoleImg());
            playerBase.setPower(friend.getPower());
            playerBase.setHeadFrame(friend.getHeadFrame());
            playerBase.setLastLoginTime(friend.getLastLoginTime());
            playerBase.setLastOfflineTime(friend.getLastOfflineTime());
            playerBase.setPopularity(friend.getPopularity());
            playerBase.setVirtue(friend.getVirtue());
            playerBaseList.add(playerBase);
        }
        return playerBaseList;
    }

    /**
     * 排名上升广播
     */
    public void rankUpBro(long roleId, CmdRankInfo.CmdRankType type) {
        PlayerBase playerBase = getPlayerBaseByRoleId(roleId);
        RankType rankType = RankType.getRankTypeByType(type.getNumber());
        if (!rankType.isPublicRank()) {
            //好友排行不需要广播
            return;
        }
        // The cached list is read in place; getOrDefault does not store the empty default.
        List<PlayerBase> rankList = rankMap.getOrDefault(rankType, new ArrayList<>());
        // 默认就是-1,表示该角色未上榜
        int oldRank = -1;
        int newRank = -1;
        // newRank is the first position whose cached score is below the caller's current score,
        // and oldRank is the caller's cached position. With scores [100, 80, 60], the caller at 60
        // now scoring 90 gives newRank 2 and oldRank 3. The loop stops once oldRank is found with
        // no newRank yet.
        for (int i = 0; i < rankList.size(); i++) {
            PlayerBase curPlayerBase = rankList.get(i);
            if ((newRank == -1) && rankType.getScore(playerBase) > rankType.getScore(curPlayerBase)) {
                newRank = i + 1;
            }
            if (oldRank == -1 && roleId == curPlayerBase.getRoleId()) {
                oldRank = i + 1;
            }
            if (newRank == -1 && oldRank != -1) {
                break;
            }
        }
        // An unlisted caller counts as rising whenever some newRank was found; a listed caller
        // must reach a strictly smaller position.
        boolean hasRankUp = ((oldRank == -1) ? (newRank != -1) : (newRank != -1 && newRank < oldRank));
        if (hasRankUp) {
            Session session = GameSessionFactory.factory.getSession(roleId);
            if (session != null) {
                CmdRankInfo.CmdRankUpBroMsg.Builder bro = CmdRankInfo.CmdRankUpBroMsg.newBuilder();
                bro.setRankType(type);
                bro.setOldRank(oldRank);
                bro.setNewRank(newRank);
                session.broadcast(967201309, bro.build());
            }
        }

    }

    /**
     * 排名奖励邮件发放
     */
    public void sendRankReward() {
        RoleCache roleCache = CacheFactory.roleCache;

        for (Map.Entry<RankType, List<PlayerBase>> entry : getRankMap().entrySet()) {
            RankType rankType = entry.getKey();
            List<PlayerBase> rankList = entry.getValue();
            RankResManager rankResManager = ResManagerCollection.rankResManager;
            List<? extends AbsRankRewardRes> absRankRewardResList = rankResManager.getRankRewardByType(rankType);
            for (AbsRankRewardRes absRankRewardRes : absRankRewardResList) {
                // Each reward covers an inclusive range of 1-based ranks, and ranks past the list
                // size are skipped. For example, the range [4, 10] on a 6-entry list mails ranks
                // 4, 5 and 6.
                List<Integer> range = absRankRewardRes.getRange();
                int leftRange = range.get(0);
                int rightRange = range.get(1);
                for (int rank = leftRange; rank <= rightRange; rank++) {
                    if (rank <= rankList.size()) {
                        PlayerBase playerBase = rankList.get(rank - 1);
                        // serverId is fixed at 1, so mails go out only when CoreConfig.node is 1;
                        // on any other node every rank is skipped.
                        long serverId = 1L;
                        if (serverId != CoreConfig.node) {
                            continue;
                        }
                        // Roles for which roleCache returns null get no mail.
                        if (roleCache.get(playerBase.getRoleId()) == null) {
                            continue;
                        }
                        Mail mail = new Mail();
                        mail.setRoleId(playerBase.getRoleId());
                        mail.setId(MailCollection.getMailId());
                        mail.setDrawState(0);
                        mail.setReadTime(0L);
                        mail.setReadState(0);
                        mail.setTitle(rankType.getDesc() + "-奖励");
                        mail.setContent("恭喜您获取第" + rank + "名佳绩，特发以下奖励");
                        mail.setTime(System.currentTimeMillis());
                        mail.setGoodsList(absRankRewardRes.getReward());
                        mail.setSource(1);
                        MailService.addMail(playerBase.getRoleId(), mail, null);

                        // The mail red dot is refreshed only for roles that currently have a
                        // session.
                        Session session = GameSessionFactory.factory.getSession(playerBase.getRoleId());
                        if (session != null) {
                            RedDotService.getInstance().updateRedDotCache(playerBase.getRoleId(), RedDotType.MAIL);
                        }
                    }
                }
            }
            logger.info("{}排名奖励邮件发放", rankType.getDesc());
        }
    }

    /**
     * Builds the caller's rank row from the live Role in roleCache, so the role id must be present
     * there.
     */
    private PlayerBase getPlayerBaseByRoleId(long roleId) {
        Role role = CacheFactory.roleCache.get(roleId);
        PlayerBase selfBase = new PlayerBase();
        selfBase.setRoleId(role.getId());
        selfBase.setRoleName(role.getName());
        selfBase.setRoleImg(role.getImg());
        selfBase.setPower(role.getPower());
        selfBase.setHeadFrame(role.getHeadFrame());
        selfBase.setLastLoginTime(role.getLastLoginTime());
        selfBase.setLastOfflineTime(role.getLastOfflineTime());
        selfBase.setPopularity(role.getPopularity());
        selfBase.setVirtue(role.getVirtue());
        return selfBase;
    }

    public Map<RankType, List<PlayerBase>> getRankMap() {
        return rankMap;
    }
}
