/*
 * Singleton that groups system-level game services: it builds a registry of feature-display
 * handlers by scanning its package, pushes display updates to online players, rerolls the day's
 * daily and gold dungeons once per calendar day, and decides whether a feature is unlocked for a
 * role. initOpenShowSystem must run before getOpenShowServiceByType returns anything. The unlock
 * check reads configured OpenRes entries, evaluates their conditions through ConditionType, then
 * walks the chain of prerequisite entries. The dungeon reroll stores its result in the shared
 * FU_BEN system data record and persists it through the DAO.
 */
package com.syralor.blcx.service.system;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.service.util.ResolverUtils;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.open.cmd.CmdOpenShowBuild;
import com.syralor.blcx.domain.model.game.systemData.SystemData;
import com.syralor.blcx.domain.model.game.systemData.SystemDataDetail;
import com.syralor.blcx.domain.model.game.systemData.SystemType;
import com.syralor.blcx.domain.model.game.systemData.dao.SystemDataDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.SystemResManager;
import com.syralor.blcx.domain.res.res.system.OpenRes;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.condition.Condition;
import com.syralor.blcx.service.system.condition.ConditionType;
import com.syralor.blcx.service.system.open.OpenType;
import com.syralor.blcx.service.system.open.show.OpenShowServiceImpl;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemService {

    private static final Logger logger = LoggerFactory.getLogger(SystemService.class);

    /**
     * Holder-class idiom: the instance is created when the nested class is first loaded on the
     * first call here, and class loading makes that creation happen once.
     */
    public static SystemService getInstance() {
        return ServiceHolder.instance;
    }


    /**
     * Only read and replaced through the accessors below; nothing in this class fills it.
     */
    private Map<Long, Long> serverMap = new HashMap<>();

    private static class ServiceHolder {
        private final static SystemService instance = new SystemService();
    }

    /**
     * Static and shared by every caller; filled only by initOpenShowSystem, keyed by the type each
     * handler reports.
     */
    private static final Map<OpenType, OpenShowServiceImpl> OPEN_SHOW_SERVICE_MAP = new HashMap<>();

    /**
     * 初始化功能展示系统功能
     */
    public void initOpenShowSystem() {
        // Asks ResolverUtils for every concrete class under this service's package that extends or
        // implements OpenShowServiceImpl.
        Set<Class<?>> classes = ResolverUtils.find(SystemService.class.getPackageName(), clazz -> !Modifier.isAbstract(clazz.getModifiers()) && OpenShowServiceImpl.class.isAssignableFrom(clazz));
        for (Class<?> clazz : classes) {
            try {
                // getConstructor finds only a public no-argument constructor; a class without one,
                // or whose constructor throws, is logged and skipped instead of stopping startup.
                OpenShowServiceImpl openShowService = (OpenShowServiceImpl) clazz.getConstructor().newInstance();
                // If two handlers report the same OpenType, the one processed later replaces the
                // earlier, in the returned set's iteration order.
                OPEN_SHOW_SERVICE_MAP.put(openShowService.getType(), openShowService);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }

        }
    }

    /**
     * Null when no handler registered that type or before initialisation.
     */
    public OpenShowServiceImpl getOpenShowServiceByType(OpenType openType) {
        return OPEN_SHOW_SERVICE_MAP.get(openType);
    }

    /**
     * 通知前端更新功能展示
     */
    public void updateOpenShowCache(long roleId, OpenType openType) {
        this.updateOpenShowCache(roleId, List.of(openType));
    }

    /**
     * 通知前端更新功能展示
     */
    public void updateOpenShowCache(long roleId, List<OpenType> openTypeList) {
        // No session means the role is offline, so nothing is sent.
        Session session = GameSessionFactory.factory.getSession(roleId);
        if (session != null) {
            List<ProtoCmd.CmdCache> cmdCacheList = new ArrayList<>();
            for (OpenType openType : openTypeList) {
                // Only types flagged to control the display produce a cache update; the others in
                // the list are ignored.
                if (openType.isControlOpenShow()) {
                    cmdCacheList.add(CmdOpenShowBuild.instance.updateCacheBuild(openType.getOpenType(roleId)).build());
                }
            }
            // Skips the network send when no listed type qualified.
            if (cmdCacheList.size() > 0) {
                session.broadCaches(cmdCacheList);
            }
        }
    }

    /**
     * 刷新今日副本
     */
    public void resetTodayFuBen() {
        long curTimeMillis = System.currentTimeMillis();
        SystemData systemData = CacheFactory.systemDataCache.get(SystemType.FU_BEN.getType());
        // Limits the reroll to once per calendar day as judged by CalendarUtils; the timestamp
        // written below is what makes later calls on the same day return here.
        boolean isSameDay = CalendarUtils.isTheSameDay(curTimeMillis, systemData.getLastUpdateTime());
        if (isSameDay) {
            return;
        }

        // 刷新今日副本
        Map<Integer, Long> todayFuBenResIdMap = new HashMap<>();
        // 选择日常副本
        List<Long> dailyFuBenResIds = ResCollection.fuBenDailyPlanMap.keySet().stream().toList();
        // nextInt throws IllegalArgumentException when the daily plan map is empty, since its
        // bound must be positive; the gold pick below behaves the same.
        int randomDailyIndex = ThreadLocalRandom.current().nextInt(dailyFuBenResIds.size());
        todayFuBenResIdMap.put(BattleType.DAILY.getType(), dailyFuBenResIds.get(randomDailyIndex));
        // 选择金币副本
        List<Long> goldFuBenResIds = ResCollection.fuBenGoldPlanMap.keySet().stream().toList();
        int randomGoldIndex = ThreadLocalRandom.current().nextInt(goldFuBenResIds.size());
        todayFuBenResIdMap.put(BattleType.GOLD.getType(), goldFuBenResIds.get(randomGoldIndex));

        SystemDataDetail dataDetail = systemData.getDataDetail();
        // The new map replaces the whole previous selection, keyed by battle type code.
        dataDetail.setTodayFuBenResIdMap(todayFuBenResIdMap);
        systemData.setLastUpdateTime(curTimeMillis);
        SystemDataDao.instance.update(systemData);
    }

    /**
     * 判断对应功能是否开启了
     *
     * @return 是否开启解锁
     */
    public boolean systemOpen(long roleId, OpenType openType) {
        SystemResManager systemResManager = ResManagerCollection.systemResManager;
        Map<Integer, OpenRes> openMap = systemResManager.getOpenMap();
        // A feature with no open configuration counts as unlocked.
        OpenRes openRes = openMap.get(openType.getRefId());
        if (openRes == null) {
            return true;
        }
        // 判断自身的开启条件
        List<Condition> conditions = openRes.getCondition();
        for (Condition condition : conditions) {
            ConditionType conditionType = ConditionType.valueOf(condition.getType());
            if (conditionType == null) {
                continue;
            }
            // Every condition must pass; the first failure ends the check.
            if (!conditionType.checkCondition(roleId, condition)) {
                return false;
            }
        }

        // 判断前置的开启条件
        int circleNum = 0;
        int preResId = openRes.getPreResId();
        while (openMap.containsKey(preResId)) {
            OpenRes preOpenRes = openMap.get(preResId);
            List<Condition> preConditions = preOpenRes.getCondition();
            for (Condition preCondition : preConditions) {
                ConditionType conditionType = ConditionType.valueOf(preCondition.getType());
                if (conditionType == null) {
                    continue;
                }
                if (!conditionType.checkCondition(roleId, preCondition)) {
                    return false;
                }
            }
            preResId = preOpenRes.getPreResId();
            // Post-increment means the 101st prerequisite visited trips this guard after its
            // conditions are checked, so a cycle such as A to B to A fails instead of looping
            // forever, as does any chain of 101 or more.
            if (circleNum++ >= 100) {
                logger.error("功能开启判断出现了死循环，resId={}", openRes.getRefId());
                return false;
            }
        }
        return true;
    }

    public Map<Long, Long> getServerMap() {
        return serverMap;
    }

    public void setServerMap(final Map<Long, Long> serverMap) {
        this.serverMap = serverMap;
    }
}
