/*
 * Turns the time a player has spent idle into reward items, and keeps the idle timestamp and the
 * quick-idle counter on the cached role up to date. hangReward measures the minutes since the
 * stored timestamp through getHangTime, passes them to calculationReward as a normal idle, then
 * restarts the timestamp. quickHang passes a fixed 300 minutes as a quick idle and only raises the
 * daily counter, which resetQuickHangTimes clears on a new day. Rewards scale with the player's
 * highest chapter and with month-card buffs.
 */
package com.syralor.blcx.service.hang;

import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.MonthBuffRes;
import com.syralor.blcx.domain.res.res.role.HangingRes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 玩家的挂机服务类
 */
public class HangService {

    /**
     * 日志
     */
    private static Logger logger = LoggerFactory.getLogger(HangService.class);

    /**
     * 1天的总分钟数
     */
    private final static int oneDay = 24 * 60;

    /**
     * 快速挂机时间，单位：分钟
     */
    private final static int quickHang = 300;

    /**
     * 获取玩家的挂机时长
     *
     * @param roleId    获取时长的玩家id
     * @param isGetInfo 是否是获取挂机信息
     * @return 挂机时长，获取挂机信息时单位为秒，否则单位为分钟
     */
    public static long getHangTime(long roleId, boolean isGetInfo) {
        Role role = CacheFactory.roleCache.get(roleId);
        // The role's hang time is a millisecond timestamp; for 90,500 ms elapsed this gives 90
        // seconds and 1 minute, with partial units truncated.
        long milliSecond = System.currentTimeMillis() - role.getHangTime();
        long second = milliSecond / 1000;
        long minute = second / 60;
        if (isGetInfo) {
            return second;
        }
        return minute;
    }

    /**
     * 计算挂机收益
     *
     * @param hangTime     时长
     * @param maxChapterId 玩家最高章节id
     * @param type         1：普通挂机，2：快速挂机
     * @return 计算得到的物品集合
     */
    private static List<ResItem> calculationReward(long roleId, long hangTime, long maxChapterId, int type) {
        ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        ChapterRefRes refRes = chapterResManager.getChapterRefMap().get(maxChapterId);
        int coinPatrol = refRes.getCoinPatrol();
        int expPatrol = refRes.getExpPatrol();
        double jingPatrol = refRes.getJingPatrol();
        ResItem coin = new ResItem();
        coin.setResId(RolePropertyConstant.COIN.getId());
        ResItem exp = new ResItem();
        exp.setResId(RolePropertyConstant.EXP.getId());
        ResItem energy = new ResItem();
        energy.setResId(RolePropertyConstant.ENERGY.getId());
        List<ResItem> list = new ArrayList<>();
        // Idle time is counted in minutes and capped at one day, so 2000 minutes pays out as 1440.
        if (hangTime >= oneDay) {
            hangTime = oneDay;
        }
        // The multiplier starts at 1, and each buff listed by an owned card adds its addition as a
        // percent, so buffs of 20 and 30 give 1.5. It is held as a float.
        float percent = 1;
        Map<Integer, Card> CardMap = CacheFactory.cardCache.get(roleId);
        // 玩家购买了月卡时叠加月卡加成
        if (CardMap != null) {
            for (Map.Entry<Integer, Card> entry : CardMap.entrySet()) {
                List<Integer> buffId = ResCollection.monthCardMap.get(entry.getKey()).getBuffId();
                for (Map.Entry<Integer, MonthBuffRes> buffRes : ResCollection.monthBuffMap.entrySet()) {
                    if (buffId.contains(buffRes.getKey())) {
                        percent = (float) (percent + buffRes.getValue().getAddition() * 0.01);
                    }

                }
            }
        }
        // Per-minute rate times minutes times multiplier, floored; 100 minutes at a coin rate of
        // 12 with a multiplier of 1.5 gives 1800.
        coin.setNumber(String.valueOf(new BigDecimal(Math.floor(hangTime * coinPatrol * percent))));
        exp.setNumber(String.valueOf(new BigDecimal(Math.floor(hangTime * expPatrol * percent))));
        list.add(coin);
        list.add(exp);
        // Hanging item periods are measured in seconds, so the minutes are converted; 1440 minutes
        // is 86,400 seconds.
        long handTimeSecond = hangTime * 60;
        if (type == 1) {
            for (Map.Entry<Integer, HangingRes> entry : ResCollection.hangingMap.entrySet()) {
                HangingRes value = entry.getValue();
                // Only hanging entries whose chapter id equals the chapter's hanging value apply.
                // Each grants one reward item per full timing period, for example 86,400 / 3600 =
                // 24, and nothing if not even one period has passed.
                if (value.getChapterId() == refRes.getHanging()) {
                    long timing = value.getTiming();
                    long count = handTimeSecond / timing;
                    if (count >= 1) {
                        Long resId = value.getReward();
                        ResItem resItem = new ResItem();
                        resItem.setResId(resId);
                        resItem.setNumber(String.valueOf(count));
                        list.add(resItem);
                    }
                }
            }
        } else {
            // A quick idle adds the chapter's fast reward items as configured, plus energy
            // computed from the jing rate with the same cap and multiplier.
            ChapterRefRes res = chapterResManager.getChapterRefMap().get(maxChapterId);
            List<ResItem> fastPatrolReward = res.getFastPatrolReward();
            list.addAll(fastPatrolReward);
            energy.setNumber(String.valueOf(new BigDecimal(Math.floor(hangTime * jingPatrol * percent))));
            list.add(energy);
        }
        return list;

    }

    /**
     * 玩家挂机获取收益
     *
     * @param roleId 获取收益的玩家id
     * @return 收益的物品集合
     */
    public static List<ResItem> hangReward(long roleId) {
        Role role = CacheFactory.roleCache.get(roleId);
        List<ResItem> list = calculationReward(roleId, getHangTime(roleId, false), ChapterDao.instance.selectMaxId(roleId), 1);
        if (list.size() > 0 && !list.isEmpty()) {
            // The timestamp restarts at now, so seconds left over after the last whole minute are
            // not carried into the next collection.
            role.setHangTime(System.currentTimeMillis());
            //更新玩家缓存和持久化
            RoleDao.instance.update(role);
        }
        return list;

    }

    /**
     * 快速挂机
     *
     * @param roleId 快速挂机的玩家id
     * @return 收益的物品集合
     */
    public static List<ResItem> quickHang(long roleId) {
        Role role = CacheFactory.roleCache.get(roleId);
        // Uses the fixed 300 minutes whatever time has elapsed, and leaves the normal idle
        // timestamp untouched.
        List<ResItem> list = calculationReward(roleId, quickHang, ChapterDao.instance.selectMaxId(roleId), 2);
        if (list.size() > 0 && !list.isEmpty()) {
            role.setQuickHangTimes(role.getQuickHangTimes() + 1);
            RoleDao.instance.update(role);
        }
        return list;

    }

    /**
     * 重置快速挂机次数
     *
     * @param role 玩家
     */
    public static void resetQuickHangTimes(Role role) {
        // Relies on lastLoginTime still holding the previous login; when that falls on a different
        // day from now, the quick-idle count goes back to zero and is saved.
        boolean res = CalendarUtils.isTheSameDay(role.getLastLoginTime(), System.currentTimeMillis());
        if (!res) {
            role.setQuickHangTimes(0);
            RoleDao.instance.update(role);
        }

    }

}
