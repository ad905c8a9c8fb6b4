/*
 * Manages a player's heroes and the tasks that unlock new ones. Heroes live in a per-role cache
 * map keyed by hero id: heroChange picks the active hero, createHero adds one, and both level-up
 * paths pay level costs through GoodsService before raising the level and saving. Unlock tasks are
 * per-role HeroUnlock records created by initUnlock. Game events reach heroUnlock, which uses
 * heroUnlockMap to find tasks whose trigger matches the event's class name and lets addCount
 * advance them. A task's reward state goes from 0 to 1 once its count reaches the target, and
 * reward moves it from 1 to 2 while granting the hero.
 */
package com.syralor.blcx.service.hero;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.hero.Hero;
import com.syralor.blcx.domain.model.game.hero.dao.HeroDao;
import com.syralor.blcx.domain.model.game.heroUnlock.HeroUnlock;
import com.syralor.blcx.domain.model.game.heroUnlock.dao.HeroUnlockDao;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.hero.HeroLevelRes;
import com.syralor.blcx.domain.res.res.hero.HeroUnlockRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.system.SystemService;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.EventType;
import com.syralor.blcx.service.system.event.vo.RoleLoginEvent;
import com.syralor.blcx.service.system.open.OpenType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeroService {

    /**
     * 日志
     */
    private static Logger logger = LoggerFactory.getLogger(HeroService.class);

    /**
     * 英雄更换
     *
     * @param roleId 角色id
     * @param heroId 英雄id
     * @return 是否更换成功
     */
    public static boolean heroChange(long roleId, long heroId) {
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(roleId);
        // A role with no heroes, or without the requested hero, cannot switch; on success only the
        // role's active hero id changes.
        if (heroMap.isEmpty() || heroMap.size() <= 0) {
            return false;
        }
        if (!heroMap.containsKey(heroId)) {
            return false;
        }
        Role role = CacheFactory.roleCache.get(roleId);
        role.setHeroId(heroId);
        RoleDao.instance.update(role);
        return true;
    }

    /**
     * 英雄升级
     *
     * @param roleId 角色id
     * @param heroId 要升级的英雄id
     * @return 升级结果
     */
    public static boolean heroLevelUp(long roleId, long heroId) {
        return heroLevelUp(roleId, heroId, null);
    }

    /**
     * @param roleId  角色id
     * @param heroId  英雄id
     * @param context 消息上下文
     * @return 升级结果
     */
    public static boolean heroLevelUp(long roleId, long heroId, GameMessageContext<?> context) {
        Map<Integer, HeroLevelRes> levelRes = ResCollection.heroLevelMap;
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(roleId);
        if (!heroMap.containsKey(heroId)) {
            return false;
        }
        Hero hero = heroMap.get(heroId);
        long newLevel = hero.getLevel() + 1;
        // The cost comes from the entry for the next level; without an entry the call returns
        // false before anything is spent.
        HeroLevelRes heroLevelRes = levelRes.get(newLevel);
        if (heroLevelRes == null) {
            return false;
        }
        List<ResItem> res = heroLevelRes.getRes();
        GoodsService goodsService = new GoodsService(CacheFactory.roleCache.get(roleId));
        goodsService.consume(2, res);
        goodsService.complete(context);
        // The level is raised and saved only when isResult reports true after complete.
        if (!goodsService.isResult()) {
            return false;
        }
        hero.setLevel(newLevel);
        HeroDao.instance.update(hero);
        return true;
    }

    /**
     * 英雄一键升级
     *
     * @param roleId 角色id
     * @param heroId 英雄id
     * @return 升级结果
     */
    public static boolean heroLevelUpOneKey(long roleId, long heroId) {
        return heroLevelUpOneKey(roleId, heroId, null);
    }

    /**
     * 英雄一键升级
     *
     * @param roleId  角色id
     * @param heroId  英雄id
     * @param context 消息上下文
     * @return 升级结果
     */
    public static boolean heroLevelUpOneKey(long roleId, long heroId, GameMessageContext<?> context) {
        Map<Integer, HeroLevelRes> levelRes = ResCollection.heroLevelMap;
        Role role = CacheFactory.roleCache.get(roleId);
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(roleId);
        if (!heroMap.containsKey(heroId)) {
            return false;
        }
        Hero hero = heroMap.get(heroId);
        long newLevel = 0;
        GoodsService goodsService = new GoodsService(role);
        // Tries each level from the next one up to the number of level entries, paying for each in
        // turn; from level 3 with 10 entries it tries 4 to 10 and stops at the first level that
        // cannot be paid for.
        for (long i = hero.getLevel() + 1; i < levelRes.size() + 1; i++) {
            HeroLevelRes res = levelRes.get(i);
            List<ResItem> consume = res.getRes();
            goodsService.consume(2, consume);
            goodsService.complete(context);
            if (!goodsService.isResult()) {
                break;
            }
            // Remembers the last level paid for; 0 means not even one level was paid for, and the
            // call returns false.
            newLevel = i;
        }
        if (newLevel == 0) {
            return false;
        }
        hero.setLevel(newLevel);
        HeroDao.instance.update(hero);
        return true;
    }

    /**
     * 英雄解锁
     *
     * @param role   角色
     * @param heroId 英雄id
     * @return 解锁结果
     */
    public static boolean createHero(Role role, long heroId) {
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(role.getId());
        if (heroMap.containsKey(heroId)) {
            return false;
        }
        // A role with no active hero (id 0) takes the new hero as its active one.
        if (role.getHeroId() == 0) {
            role.setHeroId(heroId);
        }
        CacheFactory.roleCache.put(role.getId(), role);
        RoleDao.instance.update(role);
        Hero hero = new Hero();
        hero.setResId(heroId);
        hero.setRoleId(role.getId());
        // New heroes start at level 1 and are put into the cached map before the insert.
        hero.setLevel(1L);
        heroMap.put(heroId, hero);
        HeroDao.instance.insert(hero);
        return true;
    }

    /**
     * Unlock configs grouped by trigger string, which heroUnlock compares with event class simple
     * names.
     */
    public static Map<String, List<HeroUnlockRes>> heroUnlockMap = new HashMap<>();

    static {
        // Runs once at class initialisation, so the unlock configs must already be loaded into
        // ResCollection by then.
        for (Map.Entry<Long, HeroUnlockRes> entry : ResCollection.heroUnlockMap.entrySet()) {
            HeroUnlockRes value = entry.getValue();
            if (heroUnlockMap.get(value.getTrigger()) == null) {
                List<HeroUnlockRes> list = new ArrayList<>();
                list.add(value);
                heroUnlockMap.put(entry.getValue().getTrigger(), list);
            } else {

                heroUnlockMap.get(value.getTrigger()).add(value);
            }
            if (value.getTrigger().equals(EventType.RoleLoginEvent.name())) {
                // Configs triggered by the login event are also listed under the fake login event
                // name, so either event advances them.
                heroUnlockMap.computeIfAbsent(EventType.FakeRoleLoginEvent.name(), key -> new ArrayList<>()).add(value);
            }
        }
    }

    /**
     * 解锁英雄
     *
     * @param baseEvent 触发解锁计数的事件
     */
    public static void heroUnlock(BaseEvent baseEvent) {
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        String eventId = baseEvent.getClass().getSimpleName();
        // Fake login events enter even without a matching key; the list is still looked up by the
        // class simple name, with an empty list as the fallback.
        if (heroUnlockMap.containsKey(eventId) || baseEvent.eventType() == EventType.FakeRoleLoginEvent) {
            List<HeroUnlockRes> list = heroUnlockMap.getOrDefault(eventId, new ArrayList<>());
            Map<Long, HeroUnlock> map = CacheFactory.heroUnlockCache.get(role.getId());
            for (HeroUnlockRes res : list) {
                // Only tasks that already have a record for this role are counted; initUnlock
                // creates those records.
                if (map.containsKey(res.getResId())) {
                    addCount(role, res.getResId(), baseEvent);
                }
            }
        }
    }

    /**
     * 增加计数器
     *
     * @param role      角色
     * @param resId     英雄解锁配置id
     * @param baseEvent 触发计数的事件
     */
    public static void addCount(Role role, long resId, BaseEvent baseEvent) {
        Map<Long, HeroUnlock> map = CacheFactory.heroUnlockCache.get(role.getId());
        HeroUnlock heroUnlock = map.get(resId);
        // A battle win sets the count outright to the highest chapter id divided by 100, so
        // chapter 305 gives 3. Login events count only the first login of the day, and any other
        // event adds 1.
        if (baseEvent.eventType().name().equals(EventType.BattleWinEvent.name())) {
            long l = ChapterDao.instance.selectMaxId(role.getId()) / 100;
            heroUnlock.setCount((int) l);
        } else if (baseEvent instanceof RoleLoginEvent) {
            RoleLoginEvent roleLoginEvent = (RoleLoginEvent) baseEvent;
            if (roleLoginEvent.isTodayFirstLogin()) {
                heroUnlock.setCount(heroUnlock.getCount() + 1);
            }
        } else {
            heroUnlock.setCount(heroUnlock.getCount() + 1);
        }
        // Once the count reaches the config's target, state 0 moves to 1 (claimable) a single time
        // and the red dot is refreshed. The record is saved on every call, even when the count did
        // not change.
        if (heroUnlock.getCount() >= ResCollection.heroUnlockMap.get(heroUnlock.getResId()).getCount() && heroUnlock.getRewardState() == 0) {
            heroUnlock.setRewardState(1);
            RedDotService.getInstance().updateRedDotCache(role.getId(), RedDotType.HERO_TASK);
        }
        HeroUnlockDao.instance.update(heroUnlock);
    }

    public static void initUnlock(Role role) {
        Map<Long, HeroUnlock> map = CacheFactory.heroUnlockCache.get(role.getId());
        List<HeroUnlock> list = new ArrayList<>();
        for (Map.Entry<Long, HeroUnlockRes> entry : ResCollection.heroUnlockMap.entrySet()) {
            HeroUnlockRes value = entry.getValue();
            // Adds a record with count 0 and state 0 for each config the role lacks, keeping
            // existing progress; new records go into the cache at once and are inserted together
            // in one batch.
            if (!map.containsKey(value.getResId())) {
                HeroUnlock heroUnlock = new HeroUnlock();
                heroUnlock.setResId(value.getResId());
                heroUnlock.setCount(0);
                heroUnlock.setRewardState(0);
                heroUnlock.setRoleId(role.getId());
                map.put(heroUnlock.getResId(), heroUnlock);
                list.add(heroUnlock);
            }
        }
        if (list.size() == 0) {
            return;
        }
        HeroUnlockDao.instance.insert(list);

    }

    /**
     * 领取奖励
     *
     * @param role  角色
     * @param resId 英雄解锁配置id
     * @return 是否领取成功
     */
    public static boolean reward(Role role, long resId, GameMessageContext<?> context) {
        Map<Long, HeroUnlock> map = CacheFactory.heroUnlockCache.get(role.getId());
        if (!map.containsKey(resId)) {
            return false;
        }
        HeroUnlock heroUnlock = map.get(resId);
        // Only state 1 pays out; the state 2 set after a claim blocks another claim.
        if (heroUnlock.getRewardState() != 1) {
            return false;
        }
        HeroUnlockRes heroUnlockRes = ResCollection.heroUnlockMap.get(resId);
        long heroId = heroUnlockRes.getHeroId();
        ResItem item = new ResItem();
        item.setResId(heroId);
        item.setNumber(1);
        GoodsService goodsService = new GoodsService(role);
        // Grants one unit of the hero item, then marks the task claimed (state 2), saves it and
        // refreshes the red-dot and open-show caches.
        goodsService.gain(1, item);
        goodsService.complete(context);
        heroUnlock.setRewardState(2);
        HeroUnlockDao.instance.update(heroUnlock);
        RedDotService.getInstance().updateRedDotCache(role.getId(), RedDotType.HERO_TASK);
        SystemService.getInstance().updateOpenShowCache(role.getId(), OpenType.HeroUnlock);
        return true;
    }
}
