/*
 * Manages a role's runes: equipping them into areas, merging several identical runes into one
 * upgraded rune, issuing new rune ids and dispatching rune gain events. Owned runes live in the
 * per-role rune cache, while worn runes are a map on the role from rune id to area. A rune must be
 * in the cache before it can be worn or merged, and merging removes consumed runes from both
 * places. Merge rules come from runeSynthesis and are matched by needed quality, phase and count.
 * Every successful equip change or merge ends with RoleService.calculatePower.
 */
package com.syralor.blcx.service.rune;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.rune.RuneRes;
import com.syralor.blcx.domain.res.res.rune.RuneSynthesisRes;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.RuneGainEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class RuneService {
    public static Long[] runeIds;
    public static int totalCount = 0;
    private static Map<Integer,RuneRes> runeRes = ResCollection.runeMap;

    /**
     * Seeded once, at class load, from the largest stored id. getMaxId increments before
     * returning, so the first id issued is that maximum plus one, and concurrent callers never
     * receive the same value.
     */
    private final static AtomicLong maxId = new AtomicLong(RuneDao.instance.selectMaxId());
    /**
     * Holds the map object that was referenced when the class was initialised; a later
     * reassignment of ResCollection.runeSynthesisMap would not be seen here.
     */
    public static Map<Integer,RuneSynthesisRes> runeSynthesis = ResCollection.runeSynthesisMap;

    public static long getMaxId(){
        return maxId.incrementAndGet();
    }

    /**
     * 脱下符文
     */
    public static boolean takeOff(Role role, long id){
        // Fails without any change when the role has no rune cache, does not own the rune, or is
        // not wearing it. On success the rune leaves the worn map but stays owned, and
        // calculatePower then persists the role again and pushes the new power.
        Map<Long,Rune> runeMap = CacheFactory.runeCache.get(role.getId());
        if (runeMap == null){
            return false;
        }
        if (!runeMap.containsKey(id)){
            return false;
        }
        if (!isPutOn(role, id)) {
            return false;
        }
        role.getRuneMap().remove(id);
        RoleDao.instance.update(role);
        // 计算角色战力
        RoleService.calculatePower(role);
        return true;
    }

    /**
     * 是否佩戴
     */
    public static boolean isPutOn(Role role ,long id){
        // Requires a non-null worn map. The result is simply whether the rune id is a key in that
        // map.
        if (role.getRuneMap().isEmpty()){
            return false;
        }
        if (!role.getRuneMap().containsKey(id)){
            return false;
        }
        return true;
    }

    /**
     * 佩戴符文
     */
    public static boolean putOn(Role role,long id,int area){
        Map<Long,Rune> runeMap = CacheFactory.runeCache.get(role.getId());
        if (runeMap == null){
            return false;
        }
        if (!runeMap.containsKey(id)){
            return false;
        }
        // An empty worn map is replaced by a new map rather than written to.
        if (role.getRuneMap().isEmpty()){
            Map<Long,Integer> putOnMap = new HashMap<>();
            putOnMap.put(id,area);
            role.setRuneMap(putOnMap);
        }else {
            // Each area holds at most one rune, so the current occupant is removed before the new
            // rune is put. Because the map is keyed by rune id, putting a rune that is already
            // worn elsewhere moves it to the new area.
            long sameRune = areaRune(role,id,area);
            if (sameRune != 0){
                role.getRuneMap().remove(sameRune);
                role.getRuneMap().put(id,area);
            }else {
                role.getRuneMap().put(id,area);
            }
        }
        RoleDao.instance.update(role);
        // 计算角色战力
        RoleService.calculatePower(role);
        return true;
    }

    /**
     * 是否有符文占位
     */
    public static long areaRune(Role role,long id,int area){
        // Returns the id of the first worn rune whose area equals the given one, or 0 when there
        // is none. The Integer value is unboxed, so the comparison is by number.
        Map<Long,Integer> map = role.getRuneMap();
        if (map.isEmpty()){
            return 0;
        }
        for (Map.Entry<Long, Integer> entry : map.entrySet()) {
            if (entry.getValue() == area){
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * 合成符文
     */
    public static long synthesis(Role role , RuneSynthesisRes res, List<Long> list, boolean isOneKey, GameMessageContext<?> context){
        long now = System.currentTimeMillis();
        Map<Long,Rune> runeMap = CacheFactory.runeCache.get(role.getId());
        // 合成校验
        if (runeMap == null || new HashSet<>(list).size() != list.size()){
            return 0L;
        }
        for (Long id : list){
            if (!runeMap.containsKey(id)){
                return 0L;
            }
        }

        // The list must hold exactly the required number of runes.
        if (list.size() != res.getNumber()){
            return 0L;
        }
        // The first id becomes the target and the rest are consumed. Every rune must match the
        // rule's needed quality and phase and share the first rune's resId. Example: a rule with
        // number 3 and list [a, b, c] upgrades a and deletes b and c.
        Rune targetRune = new Rune();
        List<Rune> consume = new ArrayList<>();
        for (int i = 0;i < list.size();i++){
            Rune rune = runeMap.get(list.get(i));
            if (rune.getQuality() != res.getNeedQuality() || rune.getPhase() != res.getNeedPhase()){
                return 0L;
            }
            if (i == 0){
                targetRune = rune;
            }else {
                consume.add(rune);
            }

            // At index 0 the rune is compared with itself, so only later runes can fail this
            // check.
            if (targetRune.getResId() != rune.getResId()){
                return 0L;
            }
        }
        // 扣除材料
        RuneDao.instance.deleteList(consume);
        for (Rune rune : consume){
            LogCollection.rune(role.getId(),2,rune,now,rune.getQuality(),rune.getPhase());
            runeMap.remove(rune.getId());
            role.getRuneMap().remove(rune.getId());
            context.addCmdCache(CmdRuneBuild.instance.deleteCacheBuild(rune));
        }

        // 更新
        int oldQu = targetRune.getQuality(), oldPh = targetRune.getPhase();
        targetRune.setQuality(res.getQuality());
        targetRune.setPhase(res.getPhase());
        LogCollection.rune(role.getId(),3,targetRune,now,oldQu,oldPh);
        runeMap.put(targetRune.getId(),targetRune);
        RuneDao.instance.update(targetRune);

        // 触发事件
        sendRuneEvent(List.of(targetRune), role);

        // The role cache is sent because its worn map may have lost consumed runes.
        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
        context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(targetRune));

        // 合成符文计算战力
        RoleService.calculatePower(role);
        return targetRune.getId();
    }

    /**
     * 一键合成
     */
    public static List<Long> synthesisOneKey(Role role,GameMessageContext<?> context){
        List<Long> ids = new ArrayList<>();
        // Owned rune ids are grouped by resId, so only runes sharing a resId are merged together.
        Map<Long,List<Long>> map = new HashMap<>();
        Map<Long,Rune> runeMap = CacheFactory.runeCache.get(role.getId());
        for (Map.Entry<Long,Rune> entry : runeMap.entrySet()){
            long resId = entry.getValue().getResId();
            if (map.get(resId) == null){
                List<Long> runeList = new ArrayList<>();
                runeList.add(entry.getValue().getId());
                map.put(resId,runeList);
            }else {
                map.get(resId).add(entry.getValue().getId());
            }
        }
        List<Rune> deleteRunes = new ArrayList<>();
        List<Rune> updateRunes = new ArrayList<>();
        // Rules with number 0, or with a needed quality of 4 or more, are skipped. Every other
        // rule is applied to every group in turn. Because targets are upgraded in place, whether a
        // target can merge again under a later rule depends on the iteration order of
        // runeSynthesis.
        for (Map.Entry<Integer,RuneSynthesisRes> entry : runeSynthesis.entrySet()){
            if (entry.getValue().getNumber() == 0){
                continue;
            }
            if (entry.getValue().getNeedQuality() >= 4){
                continue;
            }
            RuneSynthesisRes value = entry.getValue();
            int needPhase = value.getNeedPhase();
            int needQuality = value.getNeedQuality();
            int number = value.getNumber();
            for (Map.Entry<Long,List<Long>> listEntry : map.entrySet()){
                //符合合成的数量
                List<Long> canSy = new ArrayList<>();
                for (Long id : listEntry.getValue()){
                    // Ids consumed earlier remain in the group lists, and this check skips them.
                    if (runeMap.containsKey(id)){
                        if (runeMap.get(id).getQuality() == needQuality && runeMap.get(id).getPhase() == needPhase){
                            if (canSy.size() < number){
                                canSy.add(id);
                            }else {
                                //清空列表从当前开始
                                canSy.clear();
                                canSy.add(id);
                            }
                            if (canSy.size() == number){
                                // As in synthesis, the first id is the target and the rest are
                                // consumed; with number 1 the rune is upgraded and nothing is
                                // consumed.
                                Rune targetRune = new Rune();
                                List<Rune> consume = new ArrayList<>();
                                for (int i = 0;i < canSy.size();i++){
                                    if (i == 0){
                                        targetRune = runeMap.get(canSy.get(i));
                                    }else {
                                        consume.add(runeMap.get(canSy.get(i)));
                                    }
                                }
                                long now = System.currentTimeMillis();
                                // 更新
                                int oldQu = targetRune.getQuality(), oldPh = targetRune.getPhase();
                                targetRune.setQuality(value.getQuality());
                                targetRune.setPhase(value.getPhase());

                                //扣除材料
                                LogCollection.rune(role.getId(),3,targetRune,now,oldQu,oldPh);
                                runeMap.put(targetRune.getId(),targetRune);
                                for (Rune rune : consume){
                                    LogCollection.rune(role.getId(),2,rune,now,rune.getQuality(),rune.getPhase());
                                    runeMap.remove(rune.getId());
                                    role.getRuneMap().remove(rune.getId());
                                    deleteRunes.add(rune);
                                    context.addCmdCache(CmdRuneBuild.instance.deleteCacheBuild(rune));
                                }
                                // Database writes are deferred and batched after all rules, so a
                                // target merged several times may appear more than once in
                                // updateRunes.
                                updateRunes.add(targetRune);
                                context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
                                context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(targetRune));
                                // 返回数据
                                ids.add(canSy.get(0));
                            }
                        }
                    }
                }
            }
        }
        if (!updateRunes.isEmpty()){
            RuneDao.instance.update(updateRunes);
        }
        if (!deleteRunes.isEmpty()){
            RuneDao.instance.deleteList(deleteRunes);
        }
        // returnList keeps only ids that are still owned, once each and in first-recorded order.
        // Those runes drive the event, and power is recalculated even when nothing merged.
        List<Long> returnList = new ArrayList<>();
        for (Long id : ids){
            if (runeMap.containsKey(id)){
                if (!returnList.contains(id)){
                    returnList.add(id);
                }
            }
        }
        List<Rune> eventRunes = new ArrayList<>();
        for (Long id : returnList){
            Rune rune = runeMap.get(id);
            eventRunes.add(rune);
        }
        sendRuneEvent(eventRunes, role);
        // 一键合成计算战力
        RoleService.calculatePower(role);
        return returnList;
    }

    /**
     * 根据品质和阶数返回合成结果
     */
    public static RuneSynthesisRes getSynthesisRes(int qua,int ph) {
        // Matches on the rule's output phase and quality, not its needed ones, and returns the
        // first match in map iteration order. When nothing matches, a new empty RuneSynthesisRes
        // is returned rather than null.
        RuneSynthesisRes res = new RuneSynthesisRes();
        for (Map.Entry<Integer,RuneSynthesisRes> entry : runeSynthesis.entrySet()){
            if (entry.getValue().getPhase() == ph && entry.getValue().getQuality() == qua){
                res = entry.getValue();
                break;
            }
        }
        return res;
    }

    /**
     * 发送符文相关的事件
     */
    public static void sendRuneEvent(List<Rune> runes, Role role) {
        // 符文品质 A类型
        Map<Integer, Integer> runeQualityNumMap = new HashMap<>();
        // Counts runes per quality, so qualities 3, 3 and 4 give {3=2, 4=1}. Each rune is logged
        // with code 1 and zero old quality and phase.
        for (Rune rune : runes) {
            runeQualityNumMap.merge(rune.getQuality(), 1, Integer::sum);
            LogCollection.rune(role.getId(),1,rune,System.currentTimeMillis(),0,0);
        }
        // 开始玩法活动
        RuneGainEvent event = new RuneGainEvent(role.getId(), runeQualityNumMap);
        EventDispatcher.getInstance().dispatch(event);
    }
}
