/*
 * Static helpers for a role's end value (stamina), its two caps, its starting avatar items and its
 * combat power. recover, timeToAddEnd and recoverBro all work on the role's end and end recover
 * time. recover turns elapsed whole endCD intervals into points, timeToAddEnd grants a single
 * point near its due time, and recoverBro only reports; recover and recoverBro send the same
 * broadcast message id. Both caps start from a base and add month-buff values for each card in the
 * role's card cache. calculatePower rebuilds power from scratch, persists it, pushes it to the
 * client and notifies friends.
 */
package com.syralor.blcx.service.role;

import com.cca.core.network.cmd.ProtoCmd;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.chapter.Chapter;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.recharge.MonthBuffRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.BattleResult;
import com.syralor.blcx.service.friends.FriendUpdateType;
import com.syralor.blcx.service.friends.FriendsNoticeService;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoleService {
    /**
     * 恢复体力
     */
    public static void recover(Role role, long now) {
        // The limit is recomputed on every call because month-card buffs can raise it. endCD is
        // one regeneration interval, in the same time unit as now and the stored recover time.
        Integer endLimit = RoleService.getEndLimit(role);
        Integer endCD = (Integer) ResCollection.gameConfigMap.get("endCD").getValue();
        Session session = GameSessionFactory.factory.getSession(role.getId());
        //满体力限制
        if (role.getEnd() >= endLimit) {
            // At or above the limit nothing is persisted and the recover time is left unchanged.
            // The client is told that no tick is pending by sending nextTime 0.
            CmdCommonBro.CmdEndBroMsg.Builder builder = CmdCommonBro.CmdEndBroMsg.newBuilder();
            builder.setEnd(role.getEnd());
            builder.setNextTime(0L);
            session.broadcast(1882529373, builder.build());
            return;
        }
        long recoverTime = role.getEndRecoverTime();
        long handleTime = now - recoverTime;
        //获取恢复多少体力
        long addEnd = handleTime / endCD;
        // Clamps the value so that a long absence never pushes end past the limit.
        if (role.getEnd() + addEnd > endLimit) {
            role.setEnd(endLimit);
        } else {
            role.addEnd((int) addEnd);
        }
        if (addEnd > 0){
            // Advancing by addEnd * endCD, rather than setting the time to now, keeps the partial
            // interval. In the example the recover time becomes 1600, so the next point is due at
            // 1900 rather than 2050.
            role.setEndRecoverTime(role.getEndRecoverTime() + addEnd * endCD);
        }
        if (role.getEnd() >= endLimit) {
            // Once the role is full the clock restarts from now, so time spent full is not later
            // counted as regeneration when end drops.
            role.setEndRecoverTime(now);
        }
        CmdCommonBro.CmdEndBroMsg.Builder builder = CmdCommonBro.CmdEndBroMsg.newBuilder();
        //广播时间下一个
        if (role.getEnd() < endLimit){
            builder.setEnd(role.getEnd());
            // nextTime is the moment the next single point is due.
            builder.setNextTime(role.getEndRecoverTime() + endCD);

        } else {
            builder.setEnd(role.getEnd());
            builder.setNextTime(0);
        }
        session.broadcast(1882529373, builder.build());
        // The role is persisted only on this path, not in the early full-limit return.
        RoleDao.instance.update(role);
    }

    public static void recoverBro(Role role){
        // Reports the current end value and the next tick time without changing the role. It
        // returns silently when the role has no session.
        Integer endCD = (Integer) ResCollection.gameConfigMap.get("endCD").getValue();
        Integer endLimit = RoleService.getEndLimit(role);
        Session session = GameSessionFactory.factory.getSession(role.getId());
        if (session == null) {
            return;
        }
        CmdCommonBro.CmdEndBroMsg.Builder builder = CmdCommonBro.CmdEndBroMsg.newBuilder();
        if (role.getEnd() >= endLimit){
            builder.setNextTime(0L);
            builder.setEnd(role.getEnd());
        } else {
            builder.setEnd(role.getEnd());
            builder.setNextTime(role.getEndRecoverTime() + endCD);
        }
        session.broadcast(1882529373, builder.build());
    }

    public static long timeToAddEnd(Role role, long time){
        Integer endCD = (Integer) ResCollection.gameConfigMap.get("endCD").getValue();
        Integer endLimit = RoleService.getEndLimit(role);
        // Grants at most one point, and only when time falls strictly within 30 units on either
        // side of the due tick. It returns the next tick time, or 0 when the role is full.
        // Example: recover time 1000, endCD 300 and time 1290 lie inside 1270 to 1330, so end
        // grows by one, the recover time becomes 1300 and 1600 is returned. At time 1200 nothing
        // changes and 1300 is returned.
        if (role.getEnd() >= endLimit){
            return 0;
        }
        long recoverTime = role.getEndRecoverTime();
        long needTime = recoverTime + endCD;
        if (time > needTime - 30 && time < needTime + 30){
            // end was below the limit, so one point cannot overshoot it.
            role.addEnd(1);
            role.setEndRecoverTime(needTime);
            RoleDao.instance.update(role);
        }
        // Checked again because the point just granted may have filled the role.
        if (role.getEnd() >= endLimit){
            return 0;
        }
        return role.getEndRecoverTime() + endCD;
    }

    /**
     * 体力上限
     */
    public static int getEndLimit(Role role) {
        // Starts from the configured base. For every card in the role's card cache, it adds the
        // power of each month buff listed on that card's month-card entry; with no card cache the
        // base is returned unchanged. Two cards listing the same buff each add it. Example: base
        // 100 and one card listing buffs with power 20 and 10 give 130.
        Integer endLimit = (Integer) ResCollection.gameConfigMap.get("endLimit").getValue();
        Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
        if (map != null) {
            for (Map.Entry<Integer, Card> entry : map.entrySet()) {
                List<Integer> buffId = ResCollection.monthCardMap.get(entry.getKey()).getBuffId();
                for (Map.Entry<Integer, MonthBuffRes> buffRes : ResCollection.monthBuffMap.entrySet()) {
                    if (buffId.contains(buffRes.getKey())) {
                        endLimit += buffRes.getValue().getPower();
                    }
                }
            }
        }
        return endLimit;
    }

    /**
     * 快速挂机上限
     */
    public static int getQuickHangLimit(Role role) {
        // Uses the same accumulation as getEndLimit, but from a fixed base of 3 and summing each
        // matched buff's time value instead of its power.
        int quickHangLimit = 3;
        Map<Integer, Card> map = CacheFactory.cardCache.get(role.getId());
        if (map != null) {
            for (Map.Entry<Integer, Card> entry : map.entrySet()) {
                List<Integer> buffId = ResCollection.monthCardMap.get(entry.getKey()).getBuffId();
                for (Map.Entry<Integer, MonthBuffRes> buffRes : ResCollection.monthBuffMap.entrySet()) {
                    if (buffId.contains(buffRes.getKey())) {
                        quickHangLimit += buffRes.getValue().getTime();
                    }
                }
            }
        }
        return quickHangLimit;
    }

    /**
     * 初始化头像 头像框
     */
    public static void initImg(Role role, GameMessageContext<?> context){
        // Config values are read through toString and then parsed, so any stored type whose text
        // is a number works.
        Long imgId = Long.valueOf(ResCollection.gameConfigMap.get("defaultHeadIcon").getValue().toString());
        Long headFrameId = Long.valueOf(ResCollection.gameConfigMap.get("defaultHeadFrameIcon").getValue().toString());
        role.setImg(imgId);
        role.setHeadFrame(headFrameId);
        // Grants one each of resources 100401 and 100402 through gain, then calls complete with
        // the message context. The role is persisted last.
        GoodsService goodsService = new GoodsService(role);
        ResItem img = new ResItem();
        img.setResId(100401L);
        img.setNumber(1);
        ResItem headFrame = new ResItem();
        headFrame.setResId(100402L);
        headFrame.setNumber(1);
        List<ResItem> list = new ArrayList<>();
        list.add(img);
        list.add(headFrame);
        goodsService.gain(1, list);
        goodsService.complete(context);
        //角色入库
        RoleDao.instance.update(role);
    }

    /**
     * 计算战力
     * 装备战力  = 品质 * 30 + (阶数 + 1) * 5 + 等级
     * 符文战力  = 品质 * 30 + (阶数 + 1) * 5
     * 武将战力  = 角色被动技能等级总和 + 特殊技能等级总和 * 3
     * 通关战力  = 简单1  困难 3 地狱 5
     */
    public static void calculatePower(Role role) {
        // Power is rebuilt from zero on every call, so callers can invoke this after any change
        // without counting anything twice.
        int power = 0;
        // 计算装备战力
        Set<Long> equipList = role.getEquipList();
        if (equipList != null && equipList.size() > 0){
            Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
            // Equipped ids missing from the equip cache are skipped. Example: quality 3, phase 2
            // and level 10 give 90 + 15 + 10 = 115.
            for (Long id : equipList) {
                Equip equip = equipMap.get(id);
                if (equip == null){
                    continue;
                }
                int quality = equip.getQuality();
                int phase = equip.getPhase();
                int level = equip.getLevel();
                int i = quality * 30 + (phase+1) * 5 + level;
                power += i;
            }
        }

        // 计算符文战力
        Map<Long, Integer> runeMap = role.getRuneMap();
        if (runeMap != null && runeMap.size() > 0){
            Map<Long, Rune> map = CacheFactory.runeCache.get(role.getId());
            // Each worn rune is looked up in the rune cache. Example: quality 3 and phase 0 give
            // 90 + 5 = 95.
            for (Map.Entry<Long, Integer> entry : runeMap.entrySet()) {
                Rune rune = map.get(entry.getKey());
                int quality = rune.getQuality();
                int phase = rune.getPhase();
                int i = quality * 30 + (phase + 1) * 5;
                power += i;
            }
        }

        // 计算通关战力
        Map<Long, Chapter> map = CacheFactory.chapterCaChe.get(role.getId());
        if (map != null && map.size() > 0) {
            for (Map.Entry<Long, Chapter> entry : map.entrySet()) {
                // Only chapters whose finish state equals the pass result count, and difficulties
                // other than 1 to 3 add nothing.
                if (entry.getValue().getFinishState() == BattleResult.PASS.getResult()) {
                    ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
                    switch (chapterResManager.getChapterRefMap().get(entry.getKey()).getDifficulty()) {
                        case 1:
                            power++;
                            break;
                        case 2:
                            power += 3;
                            break;
                        case 3:
                            power += 5;
                            break;
                    }
                }
            }
        }
        // 计算武将战力
        long passiveSkills = role.getPassiveSkills();
        // Example: 12 passive and 4 special skill levels add 12 + 4 * 3 = 24.
        power += passiveSkills;
        long specialSkills = role.getSpecialSkills();
        power += specialSkills * 3;
        // The new value is persisted before it is pushed to an online session. Friends are queued
        // for a base-message update whether or not the role is online.
        role.setPower(power);
        RoleDao.instance.update(role);
        // 推送战力变化 (字段 25 为战力)
        Session session = GameSessionFactory.factory.getSession(role.getId());
        if (session != null) {
            ProtoCmd.CmdCache.Builder builder = CmdRoleBuild.instance.fieldCacheBuild(role, Map.of(25, (long) role.getPower()));
            session.broadCaches(builder.build());
        }
        // 添加变化好友
        FriendsNoticeService.getInstance().addNoticeFriendRole(role.getId(), FriendUpdateType.BASE_MESSAGE);
    }


}
