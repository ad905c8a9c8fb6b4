/*
 * Runs the seven-day activity for one role by decoding its RoleActivity JSON into a
 * SevenDaysDetail, changing that copy and writing it back, so the stored JSON is the only state
 * carried between calls. addTask advances the reached day and adds missing missions of the current
 * plan. getReward turns a FINISH mission into REWARDED, recomputes the claimed liveness to unlock
 * boxes and then grants items, while getGiftReward claims an unlocked box. Both claim paths check
 * the reward window first and save before granting goods; nothing in this class moves a mission
 * from UNDONE to FINISH.
 */
package com.syralor.blcx.service.activity;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.ActivityCollection;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysQuestOfDay;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.activity.ActiveSevenMissionRes;
import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;
import com.syralor.blcx.domain.res.res.activity.entity.SevenPlanGiftRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.CommonState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 七日活动（角色活动1001001，内容为SevenDaysDetail）
 * <p>days is the calendar day of the activity reached so far (1..7); each reached day gets the
 * missions whose belong is that day. Claiming a mission adds its liveness, and boxData (key the
 * liveness a box needs) turns FINISH once the claimed liveness reaches it.</p>
 */
public class ActivitySevenDaysService {
    private static final Logger logger = LoggerFactory.getLogger(ActivitySevenDaysService.class);
    /**
     * Caps the reached day, so once the start is seven or more calendar days back, days stays 7
     * and no mission with a later belong is added.
     */
    private static final int MAX_DAY = 7;

    /**
     * 客户端刷新七日活动：按日期推进天数并补上新一天的任务
     */
    public static void addDay(Role role) {
        addTask(role);
    }

    /**
     * 登录时推进天数，补上已到达天数中缺少的任务
     */
    public static void addTask(Role role) {
        // Reads the role's seven-day record from the activity cache; a null record or null content
        // makes readDetail return null and the method stop.
        RoleActivity roleActivity = CacheFactory.roleActivityCache.get(role.getId()).get(ActivityCollection.SevenDay);
        SevenDaysDetail detail = readDetail(roleActivity);
        if (detail == null) {
            return;
        }
        boolean change = false;
        List<Long> openTime = openTime(roleActivity);
        // Day 1 is the start's calendar day: a start yesterday gives interval 1 and days 2, and a
        // start ten days back gives 11, capped to 7. Before the start the interval is negative, so
        // days never passes the stored value.
        int days = Math.min(MAX_DAY, ActivityService.getIntervalDays(System.currentTimeMillis(), openTime.get(0)) + 1);
        // Only raises the stored day and never lowers it, so earlier days keep their missions if
        // the clock or config moves back.
        if (days > detail.getDays()) {
            detail.setDays(days);
            change = true;
        }
        int plan = getPlan();
        for (ActiveSevenMissionRes res : ResManagerCollection.taskResManager.getActiveSevenMissionMap().values()) {
            if (res.getPlan() != plan || res.getBelong() < 1 || res.getBelong() > detail.getDays()) {
                continue;
            }
            Map<Long, SevenDaysQuestOfDay> quests = detail.getQuestData().computeIfAbsent(res.getBelong(), k -> new HashMap<>());
            // Existing missions keep their progress and state; only absent ones are added, as
            // UNDONE with count 0, so repeated calls add nothing new.
            if (!quests.containsKey(res.getResId())) {
                SevenDaysQuestOfDay quest = new SevenDaysQuestOfDay();
                quest.setResId(res.getResId());
                quest.setCount(0);
                quest.setState(CommonState.UNDONE.getState());
                quests.put(res.getResId(), quest);
                change = true;
            }
        }
        // Writes only when days rose or a mission was added, so a repeat login causes no DAO
        // update.
        if (change) {
            save(roleActivity, detail);
        }
    }

    /**
     * 领取任务奖励，失败时返回null
     */
    public static List<ResItem> getReward(Role role, int day, long resId, GameMessageContext<?> context) {
        RoleActivity roleActivity = CacheFactory.roleActivityCache.get(role.getId()).get(ActivityCollection.SevenDay);
        SevenDaysDetail detail = readDetail(roleActivity);
        // A missing record and a closed reward window give the same error.
        if (detail == null || !canReward(roleActivity)) {
            context.error("活动已结束");
            return null;
        }
        Map<Long, SevenDaysQuestOfDay> quests = detail.getQuestData().get(day);
        // The mission must sit in the bucket of the given day; a valid resId under another day is
        // reported as missing.
        SevenDaysQuestOfDay quest = quests == null ? null : quests.get(resId);
        if (quest == null) {
            context.error("任务不存在");
            return null;
        }
        // UNDONE and REWARDED both fail here, so a second claim of the same mission is refused.
        if (quest.getState() != CommonState.FINISH.getState()) {
            context.error("任务未完成或已领奖");
            return null;
        }
        // Set before the liveness sum below, so this mission is counted.
        quest.setState(CommonState.REWARDED.getState());
        // 已领奖任务的活跃度推进宝箱
        Map<Long, ActiveSevenMissionRes> missionMap = ResManagerCollection.taskResManager.getActiveSevenMissionMap();
        // Liveness is summed afresh over every REWARDED mission of all days, skipping missions
        // with no config entry. For example, claimed missions worth 10 and 20 give 30, so boxes
        // keyed 20 and 30 become FINISH while 40 stays UNDONE.
        int liveness = 0;
        for (Map<Long, SevenDaysQuestOfDay> map : detail.getQuestData().values()) {
            for (SevenDaysQuestOfDay q : map.values()) {
                ActiveSevenMissionRes res = missionMap.get(q.getResId());
                if (res != null && q.getState() == CommonState.REWARDED.getState()) {
                    liveness += res.getLiveness();
                }
            }
        }
        int total = liveness;
        // Only UNDONE boxes can become FINISH, so a REWARDED box is never reopened; boxes not
        // already in boxData are not created here.
        detail.getBoxData().replaceAll((count, state) ->
                state == CommonState.UNDONE.getState() && count <= total ? CommonState.FINISH.getState() : state);
        save(roleActivity, detail);

        List<ResItem> rewardList = missionMap.get(resId).getRewardList();
        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, rewardList);
        goodsService.complete(context);
        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity));
        LogCollection.sevenDays(role.getId(), System.currentTimeMillis());
        return rewardList;
    }

    /**
     * 领取活跃度宝箱，resId为宝箱所需活跃度；失败时返回null
     */
    public static List<CmdGameInfo.CmdGoods> getGiftReward(Role role, long resId, GameMessageContext<?> context) {
        RoleActivity roleActivity = CacheFactory.roleActivityCache.get(role.getId()).get(ActivityCollection.SevenDay);
        SevenDaysDetail detail = readDetail(roleActivity);
        // Unlike getReward, failures here return null without setting an error on the context.
        if (detail == null || !canReward(roleActivity)) {
            return null;
        }
        Integer state = detail.getBoxData().get((int) resId);
        // A missing box, one not yet FINISH or one already REWARDED is refused.
        if (state == null || state != CommonState.FINISH.getState()) {
            return null;
        }
        SevenPlanGiftRes gift = null;
        // The loop does not break, so if several gift entries have a count equal to resId, the
        // last one is used.
        for (SevenPlanGiftRes giftRes : ResCollection.activeSevenPlanMap.get(getPlan()).getGift()) {
            if (giftRes.getCount() == resId) {
                gift = giftRes;
            }
        }
        // A box unlocked in boxData but with no matching gift entry is refused and stays FINISH.
        if (gift == null) {
            return null;
        }
        detail.getBoxData().put((int) resId, CommonState.REWARDED.getState());
        save(roleActivity, detail);

        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, gift.getReward());
        goodsService.complete(context);
        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity));
        return goodsService.getCmdGoodsList();
    }

    /**
     * Resolves the plan in two steps: the global SevenDay opening entry gives an activity ref id,
     * and that activity entry holds the plan. addTask and getGiftReward both use it, so missions
     * and boxes come from the same plan.
     */
    private static int getPlan() {
        return ResCollection.activityMap.get(ResCollection.activityOpen.get(ActivityCollection.SevenDay).getActivityRefId()).getPlan();
    }

    /**
     * Uses the role's own record for the opening entry, type and creation time, whereas getPlan
     * always reads the global SevenDay entry.
     */
    private static List<Long> openTime(RoleActivity roleActivity) {
        ActivityOpenRes res = ResCollection.activityOpen.get(roleActivity.getResId());
        return ActivityService.changTime(roleActivity.getActivityType(), roleActivity.getRoleId(), res, roleActivity.getTime());
    }

    /**
     * Rewards can be claimed from the start until awardTime days after the end.
     */
    private static boolean canReward(RoleActivity roleActivity) {
        List<Long> openTime = openTime(roleActivity);
        // The award window is awardTime days in milliseconds, computed as a long from 24L: "2"
        // gives 2 × 86,400,000 = 172,800,000.
        long awardTime = 24L * 60 * 60 * 1000 * Long.parseLong(ResCollection.activityOpen.get(roleActivity.getResId()).getAwardTime());
        long now = System.currentTimeMillis();
        // Both bounds are inclusive, so claims are open from the start's first millisecond until
        // the end plus the award window.
        return now >= openTime.get(0) && now <= openTime.get(1) + awardTime;
    }

    /**
     * Null when the role has no seven-day record or its content cannot be read; missing maps are
     * created.
     */
    private static SevenDaysDetail readDetail(RoleActivity roleActivity) {
        if (roleActivity == null || roleActivity.getContent() == null) {
            return null;
        }
        try {
            SevenDaysDetail detail = JsonHelper.readValue(roleActivity.getContent(), SevenDaysDetail.class);
            // Filling both maps lets callers use computeIfAbsent, get and replaceAll without null
            // checks.
            if (detail.getQuestData() == null) {
                detail.setQuestData(new HashMap<>());
            }
            if (detail.getBoxData() == null) {
                detail.setBoxData(new HashMap<>());
            }
            return detail;
        } catch (JsonProcessingException e) {
            // A parse failure is logged and treated like a missing record, so every caller stops
            // early.
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    private static void save(RoleActivity roleActivity, SevenDaysDetail detail) {
        try {
            // If serialization fails, the content keeps its previous JSON, and the update below
            // still runs with it.
            roleActivity.setContent(JsonHelper.toJson(detail));
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        RoleActivityDao.instance.update(roleActivity);
    }
}
