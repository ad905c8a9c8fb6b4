/*
 * Manages a role's equipment: putting items on and taking them off, strengthening them one level
 * at a time or as far as coin and material allow, resetting level and phase with refunds, and
 * merging items into a higher quality and phase. Static config tables from ResCollection set
 * costs, slots and merge rules. Per-role state lives in the CacheFactory equip, hero and item
 * caches and is written through EquipDao, RoleDao and HeroDao. Most changing methods finish with
 * RoleService.calculatePower so combat power matches the new state. Several methods also queue
 * client cache updates on a GameMessageContext when one is passed.
 */
package com.syralor.blcx.service.equip;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;
import com.syralor.blcx.domain.model.game.hero.Hero;
import com.syralor.blcx.domain.model.game.hero.dao.HeroDao;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.equip.EnhanceConsumeRes;
import com.syralor.blcx.domain.res.res.equip.EnhanceRes;
import com.syralor.blcx.domain.res.res.equip.EquipRes;
import com.syralor.blcx.domain.res.res.equip.GeneralMaterialsRes;
import com.syralor.blcx.domain.res.res.equip.SynthesisRes;
import com.syralor.blcx.domain.res.res.equip.entity.Material;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.EquipGainEvent;
import com.syralor.blcx.service.system.event.vo.PutOnEquipEvent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 装备系统
 */
public class EquipService {
    /**
     * Used only by downLevel, to note that an item is already at the lowest level.
     */
    private static Logger logger = LoggerFactory.getLogger(EquipService.class);

    /**
     * Seeded once, when the class loads, from the largest equip id in storage, so the storage
     * layer must be reachable before this class is first touched.
     */
    private static final AtomicLong maxId = new AtomicLong(EquipDao.instance.selectMaxId());

    /**
     * 获取唯一id
     *
     * @return 唯一id
     */
    public static long getMaxId() {
        // Increments and then returns, so with a stored maximum of 100 the first call yields 101;
        // the atomic increment gives concurrent callers distinct ids.
        return maxId.incrementAndGet();
    }

    /**
     * 装备属性表
     */
    private static Map<Integer, EquipRes> equipRes = ResCollection.equipMap;

    /**
     * 强化消耗表
     */
    private static Map<Integer, EnhanceRes> enhanceRes = ResCollection.enhanceMap;

    /**
     * 材料消耗额度
     */
    private static Map<Integer, EnhanceConsumeRes> enhanceConsumeRes = ResCollection.enhanceConsumeMap;

    /**
     * 通用材料表
     */
    private static Map<Integer, GeneralMaterialsRes> generalMaterials = ResCollection.generalMaterialsMap;

    /**
     * 合成表
     */
    private static Map<Integer, SynthesisRes> synthesis = ResCollection.synthesisMap;

    /**
     * Scans the role's worn set and returns the id whose config equipType equals the current
     * hero's config equipType, or 0 when none does; if several match, the last one in iteration
     * order wins. Every worn id must be present in the equip cache, or the lookup throws.
     */
    public static long getWeapon(Role role) {
        long returnId = 0;
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
        for (Long id : role.getEquipList()) {
            if (equipRes.get(equipMap.get(id).getResId()).getEquipType() == ResCollection.heroMap.get(role.getHeroId())
                    .getEquipType()) {
                returnId = id;
            }
        }
        return returnId;
    }

    /**
     * 穿戴装备
     */
    public static boolean putOn(Role role, long equipId, GameMessageContext<?> context) {
        // The role must already have an equip cache entry; containsKey is called on it without a
        // null check.
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
        if (!equipMap.containsKey(equipId)) {
            return false;
        } else {
            // A weapon that does not fit the current hero is refused before anything changes.
            int weaponType = equipRes.get(equipMap.get(equipId).getResId()).getEquipType();
            if (weaponType != 0 && ResCollection.heroMap.get(role.getHeroId()).getEquipType() != weaponType) {
                return false;
            }
            Set<Long> equipList = role.getEquipList();
            // Finds the worn item in the same slot (0 when there is none) before the new id is
            // added, so that item can be swapped out. If the item is already worn, the search can
            // return its own id, and the remove and add below leave it worn.
            long sameEquip = areaEquip(role, equipId);
            // equipList is the role's own set object, so the remove and add below change the worn
            // set in place, and setEquipList stores that same set back.
            equipList.addAll(role.getEquipList());
            if (sameEquip != 0) {
                equipList.remove(sameEquip);
            }
            equipList.add(equipId);
            role.setEquipList(equipList);
            Equip equip = equipMap.get(equipId);
            // 穿戴装备的时候记录这条日志
            LogCollection.equip(role.getId(), 5, equip, System.currentTimeMillis(), equip.getLevel(), equip.getQuality(),
                    equip.getPhase());
            // The worn set is saved here, before the hero step below, and it stays saved whatever
            // that step returns.
            RoleDao.instance.update(role);
        }
        int equipType = equipRes.get(equipMap.get(equipId).getResId()).getEquipType();
        // 如果是武器
        if (equipType != 0) {
            // For a weapon, the current hero is read from the hero cache by role id, then by the
            // role's hero id.
            Hero hero = CacheFactory.heroCache.get(role.getId()).get(role.getHeroId());
            if (ResCollection.heroMap.get(hero.getResId()).getEquipType() != equipType) {
                return false;
            } else {
                // The weapon is recorded on the hero as well as in the role's worn set; takeOff
                // and areaEquip read this hero field.
                hero.setEquip(equipId);
                HeroDao.instance.update(hero);
            }
        }
        // Reached for armour and for a weapon that fits the hero; every early false return skips
        // the event and the power recalculation.
        final PutOnEquipEvent event = new PutOnEquipEvent(role.getId());
        EventDispatcher.getInstance().dispatch(event);
        RoleService.calculatePower(role);
        return true;
    }

    /**
     * 脱下装备
     *
     * @param role
     * @param id
     * @return
     **/
    public static boolean takeOff(Role role, long id) {
        // Returns false with nothing changed when the role has no equip cache, does not own the
        // id, or is not wearing it.
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
        if (equipMap == null) {
            return false;
        }
        if (!equipMap.containsKey(id)) {
            return false;
        }
        if (!isPutOn(role, id)) {
            return false;
        }
        // Builds a new set from the worn ids without this one, so the role gets a fresh set object
        // instead of the old one being changed in place.
        Set<Long> list = new HashSet<>();
        list.addAll(role.getEquipList());
        list.remove(id);
        role.setEquipList(list);
        RoleDao.instance.update(role);
        // Clears the item from every hero of the role that holds it, not only the current hero,
        // and saves each hero it changes.
        for (Hero hero : CacheFactory.heroCache.get(role.getId()).values()) {
            if (hero.getEquip() == id) {
                hero.setEquip(0);
                HeroDao.instance.update(hero);
            }
        }
        RoleService.calculatePower(role);
        return true;
    }

    /**
     * 装备是否已穿戴
     *
     * @param role
     * @param id
     * @return
     **/
    public static boolean isPutOn(Role role, long id) {
        // The result is the same as getEquipList().contains(id); an empty set just returns false a
        // step earlier.
        if (role.getEquipList().isEmpty()) {
            return false;
        }
        if (!role.getEquipList().contains(id)) {
            return false;
        }
        return true;
    }

    /**
     * 检查装备和人物是否匹配
     *
     * @param role
     **/
    public static void inspect(Role role) {
        // Rebuilds the worn set, keeping only ids still present in the equip cache; worn {7, 9}
        // with only 7 cached becomes {7}. The role is saved and its power recalculated even when
        // nothing was dropped, and hero equip fields are left as they are.
        Map<Long, Equip> map = CacheFactory.equipCaChe.get(role.getId());
        Set<Long> list = new HashSet<>();
        for (Long id : role.getEquipList()) {
            if (map.containsKey(id)) {
                list.add(id);
            }
        }
        role.setEquipList(list);
        RoleDao.instance.update(role);
        RoleService.calculatePower(role);
    }

    /**
     * 查找已穿戴的同部位装备
     *
     * @param role
     * @param id
     * @return
     **/
    public static long areaEquip(Role role, long id) {
        // 0 means no item is worn in the same slot; putOn treats 0 as nothing to replace.
        long sameArea = 0;
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
        // The config type field acts as the slot, and non-weapons are compared by it.
        int area = equipRes.get(equipMap.get(id).getResId()).getType();
        Set<Long> equipsList = role.getEquipList();
        // 如果该角色没有装备的话，就直接返回
        if (equipsList.size() == 0) {
            return sameArea;
        }
        int equipType = equipRes.get(equipMap.get(id).getResId()).getEquipType();
        // 如果是武器话
        if (equipType != 0) {
            long equipId = CacheFactory.heroCache.get(role.getId()).get(role.getHeroId()).getEquip();
            if (equipId != 0) {
                sameArea = equipId;
            }
        } else {
            // 找到当前脱掉的同区域的装备的id
            for (Long equipKey : equipsList) {
                if (equipRes.get(equipMap.get(equipKey).getResId()).getEquipType() == 0) {
                    if (equipRes.get(equipMap.get(equipKey).getResId()).getType() == area) {
                        sameArea = equipKey;
                    }
                }
            }
        }
        return sameArea;
    }

    /**
     * 身上装备升级
     *
     * @param role
     * @param id
     * @return
     **/
    public static boolean upLevel(Role role, long id, GameMessageContext<?> context) {
        // The id must belong to the role: getEquip returns null otherwise, and the next line would
        // throw.
        Equip equip = getEquip(role, id);
        int nowLevel = equip.getLevel();
        // The level, phase and quality before the change are kept so the log line can record them.
        int nowPh = equip.getPhase(), nowQa = equip.getQuality();
        int phase = equip.getPhase(), quality = equip.getQuality(), newLevel = equip.getLevel() + 1;
        long consumeResId = 0;
        int coin = 0, drawings = 0;
        int type = equipRes.get(equip.getResId()).getType();
        // Takes the first strengthening config whose phase, item type and quality all match the
        // item. A level at or above that config's cap returns false, e.g. level 20 against cap 20.
        // If no config matches, consumeResId stays 0 and no cap check runs.
        for (Entry<Integer, EnhanceRes> entry : enhanceRes.entrySet()) {
            if (phase != entry.getValue().getPhase()) {
                continue;
            }
            if (type != entry.getValue().getItemType()) {
                continue;
            }
            if (quality != entry.getValue().getQuality()) {
                continue;
            }
            if (equip.getLevel() >= entry.getValue().getLevelCap()) {
                return false;
            }
            consumeResId = entry.getValue().getConsumeItem();
            break;
        }
        // Costs are keyed by the level being reached, so going from 4 to 5 reads entry 5;
        // downLevel sums the same keys when it refunds.
        EnhanceConsumeRes res = enhanceConsumeRes.get(newLevel);
        coin = res.getCoin();
        drawings = res.getDrawings();
        List<ResItem> consumeList = new ArrayList<>();
        ResItem resItem = new ResItem();
        resItem.setResId(consumeResId);
        resItem.setNumber(drawings);
        consumeList.add(resItem);
        ResItem coinConsume = new ResItem();
        coinConsume.setResId(RolePropertyConstant.COIN.getId());
        coinConsume.setNumber(coin);
        consumeList.add(coinConsume);
        Map<Long, Item> itemMap = CacheFactory.itemCache.get(role.getId());
        // An item the role does not hold counts as 0.
        int resNumber = itemMap.containsKey(consumeResId) ? itemMap.get(consumeResId).getNumber() : 0;
        if (resNumber < drawings || role.getCoin().compareTo(BigInteger.valueOf(coin)) < 0) {
            return false;
        }
        // Each operation uses its own GoodsService; here the order is consume, then isResult, then
        // complete.
        GoodsService goodsService = new GoodsService(role);
        // Both costs are checked above, so on failure nothing is charged and the level stays the same.
        goodsService.consume(2, consumeList);
        if (!goodsService.isResult()) {
            return false;
        }
        // complete runs only after isResult reports a successful charge, and the level changes
        // only after that.
        goodsService.complete(context);
        equip.setLevel(newLevel);
        EquipDao.instance.update(equip);
        RoleService.calculatePower(role);
        // 强化成功后输出日志
        LogCollection.equip(role.getId(), 3, equip, System.currentTimeMillis(), nowLevel, nowQa, nowPh);
        return true;
    }

    /**
     * 一键升级，按现有金币和材料尽量升到最高等级
     *
     * @param role
     * @param id
     * @return
     **/
    public static boolean upLevelOneKey(Role role, long id, GameMessageContext<?> context) {
        //拿到金币
        BigInteger bigInteger = role.getCoin();
        // As in upLevel, the id must belong to the role or the next line throws; the coin total
        // was read above as a snapshot before any charge.
        Equip equip = getEquip(role, id);
        int phase = equip.getPhase(), quality = equip.getQuality(), nowLevel = equip.getLevel(), newLevel = 0;
        long consumeResId = 0;
        BigInteger coin = BigInteger.ZERO;
        int drawings = 0, levelCap = 0;
        int type = equipRes.get(equip.getResId()).getType();
        // Same config match as upLevel, and it also keeps the level cap so the loop below knows
        // how many levels it may try.
        for (Entry<Integer, EnhanceRes> entry : enhanceRes.entrySet()) {
            if (phase != entry.getValue().getPhase()) {
                continue;
            }
            if (type != entry.getValue().getItemType()) {
                continue;
            }
            if (quality != entry.getValue().getQuality()) {
                continue;
            }
            if (equip.getLevel() >= entry.getValue().getLevelCap()) {
                return false;
            }
            consumeResId = entry.getValue().getConsumeItem();
            levelCap = entry.getValue().getLevelCap();
            break;
        }
        Map<Long, Item> itemMap = CacheFactory.itemCache.get(role.getId());
        int resNumber = 0;
        if (itemMap.containsKey(consumeResId)) {
            resNumber = itemMap.get(consumeResId).getNumber();
        }
        int maxUp = levelCap - equip.getLevel();
        EnhanceConsumeRes res;
        int compare1;
        // Adds up the costs level by level and stops at the first level whose running total can't
        // be paid. Example: level 3, cap 6, costs for levels 4, 5 and 6 of 100/1, 200/2 and 300/3
        // coin/material, holding 450 coin and 10 material. Level 4 totals 100/1 and level 5 totals
        // 300/3; level 6 would need 600 coin, so the loop stops at level 5 and charges 300 coin
        // and 3 material.
        for (int i = 1; i < maxUp + 1; i++) {
            res = enhanceConsumeRes.get(equip.getLevel() + i);
            // BigInteger.compareTo returns -1, 0 or 1, so -1 means the running total is more than
            // the coin held.
            compare1 = bigInteger.compareTo(coin.add(BigInteger.valueOf(res.getCoin())));
            if (compare1 == -1 || resNumber < (drawings + res.getDrawings())) {
                break;
            }
            coin = coin.add(BigInteger.valueOf(res.getCoin()));
            drawings += res.getDrawings();
            newLevel = equip.getLevel() + i;
        }
        // Charges only when both totals are non-zero. When no level is affordable, newLevel stays
        // 0 and the method returns false with nothing changed.
        if (coin.compareTo(BigInteger.ZERO) != 0 && drawings != 0) {
            List<ResItem> consumeList = new ArrayList<>();
            ResItem resItem = new ResItem();
            resItem.setResId(consumeResId);
            resItem.setNumber(drawings);
            consumeList.add(resItem);
            ResItem coinConsume = new ResItem();
            coinConsume.setResId(RolePropertyConstant.COIN.getId());
            coinConsume.setNumber(coin);
            consumeList.add(coinConsume);
            GoodsService goodsService = new GoodsService(role);
            goodsService.consume(2, consumeList);
            if (!goodsService.isResult()) {
                return false;
            }
            goodsService.complete(context);
            // newLevel is the last level whose cumulative cost fitted.
            equip.setLevel(newLevel);
            EquipDao.instance.update(equip);
            // 强化成功后输出日志
            LogCollection.equip(role.getId(), 3, equip, System.currentTimeMillis(), nowLevel, quality, phase);
            //计算战力
            RoleService.calculatePower(role);
            return true;
        }
        return false;
    }

    /**
     * 降阶，退回等级和合成材料
     *
     * @param role
     * @param id
     **/

    public static boolean downPhase(Role role, long id, GameMessageContext<?> context) {
        // Items at phase 0 are refused. The id must belong to the role, or the next line throws.
        Equip equip = getEquip(role, id);
        int nowLevel = equip.getLevel(), nowQa = equip.getQuality(), nowPh = equip.getPhase();
        if (nowPh == 0) {
            return false;
        }
        // Resets the level to 1 and refunds strengthening costs first. Its false return for an
        // item already at level 1 is ignored, so the phase reset still goes ahead.
        downLevel(role, id, context);
        int type = equipRes.get(equip.getResId()).getType();
        long itemId = 0;
        // The refund item is the general material for the item's current quality and slot type,
        // taken from the first matching entry; it stays 0 when none matches.
        for (Map.Entry<Integer, GeneralMaterialsRes> entry : generalMaterials.entrySet()) {
            if (entry.getValue().getQuality() == nowQa && entry.getValue().getType() == type) {
                itemId = entry.getValue().getItemId();
                break;
            }
        }
        int number = 0;
        // Counts material slots in every merge config with the item's quality and a target phase
        // from 1 up to the current phase. Example: quality 3, phase 2, with configs (3,1) and
        // (3,2) of 2 slots each, refunds 4.
        for (Map.Entry<Integer, SynthesisRes> entry : synthesis.entrySet()) {
            SynthesisRes value = entry.getValue();
            if (value.getTargetPhase() <= nowPh && value.getTargetQuality() == nowQa && value.getTargetPhase() > 0) {
                number += value.getTlMaterial().size();
            }
        }
        ResItem returnItems = new ResItem();
        returnItems.setResId(itemId);
        returnItems.setNumber(number);
        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, returnItems);
        goodsService.complete(context);
        // Only the phase goes back to 0; the quality is kept.
        equip.setPhase(0);
        EquipDao.instance.update(equip);
        // 降阶后输出日志
        LogCollection.equip(role.getId(), 3, equip, System.currentTimeMillis(), nowLevel, nowQa, nowPh);
        RoleService.calculatePower(role);
        return true;
    }

    /**
     * 退回到一级
     *
     * @param role
     * @param id
     * @return
     **/
    public static boolean downLevel(Role role, long id) {
        // Delegates with a null context.
        return downLevel(role, id, null);
    }

    /**
     * 退回到一级
     *
     * @param role
     * @param id
     * @return
     **/
    public static boolean downLevel(Role role, long id, GameMessageContext<?> context) {
        // The id must belong to the role, or the next line throws.
        Equip equip = getEquip(role, id);
        int nowLevel = equip.getLevel(), nowQa = equip.getQuality(), nowPh = equip.getPhase();
        int type = ResCollection.equipMap.get(equip.getResId()).getType();
        int newLevel = 1, level = equip.getLevel();
        // Level 1 is the floor; at or below it nothing is refunded and false is returned.
        if (level <= 1) {
            logger.info("已是最低级");
            return false;
        }
        int returnCoin = 0, returnDrawWings = 0;
        Map<Integer, EnhanceConsumeRes> consume = ResCollection.enhanceConsumeMap;
        // Sums the cost entries with keys above 1 and up to the current level, which are the keys
        // upLevel charged on the way up. Level 4 refunds entries 2, 3 and 4.
        for (Map.Entry<Integer, EnhanceConsumeRes> entry : consume.entrySet()) {
            if (entry.getKey() > newLevel && entry.getKey() <= level) {
                returnCoin += entry.getValue().getCoin();
                returnDrawWings += entry.getValue().getDrawings();
            }
        }
        long consumeItem = 0;
        // The material item comes from the first strengthening config with the same item type;
        // unlike upLevel, phase and quality are not matched.
        for (Map.Entry<Integer, EnhanceRes> entry : ResCollection.enhanceMap.entrySet()) {
            if (type == entry.getValue().getItemType()) {
                consumeItem = entry.getValue().getConsumeItem();
                break;
            }
        }
        List<ResItem> consumeList = new ArrayList<>();
        ResItem resItem = new ResItem();
        resItem.setResId(consumeItem);
        resItem.setNumber(returnDrawWings);
        consumeList.add(resItem);
        ResItem coinConsume = new ResItem();
        coinConsume.setResId(RolePropertyConstant.COIN.getId());
        coinConsume.setNumber(returnCoin);
        consumeList.add(coinConsume);
        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1, consumeList);
        goodsService.complete(context);
        // The level is set only after the refund is granted and completed.
        equip.setLevel(newLevel);
        EquipDao.instance.update(equip);
        // 降级后输出日志
        LogCollection.equip(role.getId(), 3, equip, System.currentTimeMillis(), nowLevel, nowQa, nowPh);
        RoleService.calculatePower(role);
        return true;
    }

    /**
     * 获取角色的装备
     *
     * @param role
     * @param id
     * @return
     **/
    public static Equip getEquip(Role role, long id) {
        // Returns null for an empty cache or an unknown id; a role with no cache entry would throw
        // at size().
        final Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
        if (equipMap.size() <= 0) {
            return null;
        }
        if (equipMap.containsKey(id)) {
            return equipMap.get(id);
        }
        return null;
    }

    /**
     * 装备合成
     **/
    public static long synthesis(Role role, int quality, int phase, List<Long> list, boolean isOneKey) {
        // Delegates with a null context.
        return synthesis(role, quality, phase, list, isOneKey, null);
    }

    /**
     * 装备合成
     **/
    public static long synthesis(Role role, int quality, int phase, List<Long> list, boolean isOneKey, GameMessageContext<?> context) {

        //获取合成的时间
        long time = System.currentTimeMillis();

        // list[0] is the main item; every later entry is either the general material id, once per
        // unit, or the id of an item to consume. The main item's id is returned on success, and 0
        // on any refusal.
        boolean haveCurrency = false;
        ResItem currencyItem = new ResItem();
        List<Long> deleteList = new ArrayList<>();
        Map<Integer, Long> deleteMap = new HashMap<>();

        Map<Long, Equip> map = CacheFactory.equipCaChe.get(role.getId());
        // An empty list throws here; an unknown main id returns 0.
        Equip equip = map.get(list.get(0));
        if (equip == null) {
            //主材料不存在
            return 0;
        }
        //合成前得等级、品质、成长
        int nowLevel = equip.getLevel(), nowPh = equip.getPhase(), nowQu = equip.getQuality();

        //材料id
        long currencyId = 0;
        // The general material id is looked up only outside one-key mode, so in one-key mode
        // currencyId stays 0 and every later entry is treated as an item id.
        if (!isOneKey) {
            Map<Integer, GeneralMaterialsRes> generalMaterials = EquipService.generalMaterials;
            for (Entry<Integer, GeneralMaterialsRes> entry : generalMaterials.entrySet()) {
                if (entry.getValue().getQuality() == equip.getQuality()) {
                    if (equipRes.get(equip.getResId()).getType() == entry.getValue().getType()) {
                        currencyId = entry.getValue().getItemId();
                        currencyItem.setResId(currencyId);
                        break;
                    }
                }
            }
        }
        for (int i = 1; i < list.size(); i++) {
            // Long is compared with long by value here, after unboxing. Every entry that is not
            // the material id must be an owned item, or 0 is returned.
            if (list.get(i) != currencyId) {
                if (!map.containsKey(list.get(i))) {
                    return 0;
                }
            }
        }
        List<Long> consumeList = new ArrayList<>();
        List<Equip> consumeEquip = new ArrayList<>();
        int currencyCount = 0;
        // Each occurrence of the material id adds one unit; [main, m, m, e1] gives currencyCount 2
        // and consumeList [e1].
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) == currencyId) {
                haveCurrency = true;
                currencyItem.addNumber(1);
                currencyCount++;
            } else {
                consumeEquip.add(map.get(list.get(i)));
                consumeList.add(list.get(i));
            }
        }
        //材料装备不能重复，也不能包含主材料
        if (new HashSet<>(consumeList).size() != consumeList.size() || consumeList.contains(list.get(0))) {
            return 0;
        }
        // Uses the first merge config whose target quality and phase equal the requested ones; 0
        // is returned if none does.
        SynthesisRes synthesisRes = new SynthesisRes();
        boolean resFound = false;
        Map<Integer, SynthesisRes> synthesis = EquipService.synthesis;
        for (Entry<Integer, SynthesisRes> entry : synthesis.entrySet()) {
            SynthesisRes value = entry.getValue();
            if (value.getTargetQuality() == quality && value.getTargetPhase() == phase) {
                synthesisRes = value;
                resFound = true;
                break;
            }
        }
        if (!resFound) {
            return 0;
        }
        // The main item must already be at the config's main quality and phase.
        if (equip.getQuality() != synthesisRes.getMainQuality() || equip.getPhase() != synthesisRes.getMainPhase()) {
            return 0;
        }
        // Places each consumed item into the first free material slot it satisfies; deleteMap maps
        // slot index + 1 to the item's id. A type 1 slot needs the main item's resId plus the
        // slot's quality and phase. A type 2 slot needs the same config slot type as the main item
        // plus the slot's quality and phase. An item that fits no free slot is left unplaced.
        for (Equip consume : consumeEquip) {
            for (int i = 0; i < synthesisRes.getTlMaterial().size(); i++) {
                long res = consume.getResId();
                int qu = consume.getQuality();
                int ph = consume.getPhase();
                int type = equipRes.get(res).getType();
                List<Material> materialList = synthesisRes.getTlMaterial();
                //消耗条件 类型 品质 阶级
                Integer isSameName = materialList.get(i).getType();
                Integer needQuality = materialList.get(i).getQuality();
                Integer needPhase = materialList.get(i).getPhase();
                //类型相等 品质相等 阶级相等 装备可以被融合
                if (isSameName == 1 && res == equip.getResId() && qu == needQuality && ph == needPhase && type == equipRes.get(equip.getResId()).getType()) {
                    if (deleteMap.get(i + 1) == null) {
                        deleteMap.put(i + 1, consume.getId());
                    } else {
                        // The slot is taken, so the loop tries the next slot.
                        continue;
                    }
                    break;
                }
                if (isSameName == 2) {
                    if (qu == needQuality && ph == needPhase && type == equipRes.get(equip.getResId()).getType()) {
                        if (deleteMap.get(i + 1) == null) {
                            deleteMap.put(i + 1, consume.getId());
                            break;
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
        for (Entry<Integer, Long> entry : deleteMap.entrySet()) {
            deleteList.add(entry.getValue());
        }
        // The placed ids and the consumed ids must be the same set, so any consumed item that
        // fitted no slot rejects the merge. Material units are not matched to slots; they only
        // fill the count checked next, e.g. 2 placed items plus 1 unit against 3 slots.
        if (!consumeList.containsAll(deleteList) || !deleteList.containsAll(consumeList)) {
            return 0;
        }
        //材料数量必须与合成配置一致
        if (deleteList.size() + currencyCount != synthesisRes.getTlMaterial().size()) {
            return 0;
        }
        // Material is charged before any item is removed. complete runs before the result is
        // checked here, and on failure 0 is returned with every item still in place.
        if (haveCurrency) {
            GoodsService goodsService = new GoodsService(role);
            goodsService.consume(2, currencyItem);
            goodsService.complete(context);
            if (goodsService.isResult() == false) {
                return 0;
            }
        }
        // Each consumed item first has its strengthening refunded through downLevel when it is
        // above level 1. It is then queued for client deletion, logged with its level after that
        // reset, and removed from the cache and from storage.
        for (Long delete : deleteList) {
            if (map.get(delete).getLevel() > 1) {
                downLevel(role, delete, context);
            }
            if (context != null) {
                context.addCmdCache(CmdEquipBuild.instance.deleteCacheBuild(map.get(delete)));
            }

            Equip deleteEquip = map.get(delete);
            LogCollection.equip(role.getId(), 2, deleteEquip, time, deleteEquip.getLevel(), deleteEquip.getQuality(), deleteEquip.getPhase());

            map.remove(delete);
            EquipDao.instance.deleteByKey(delete);
        }
        // The main item keeps its id and level; only its quality and phase change.
        equip.setQuality(quality);
        equip.setPhase(phase);
        map.put(equip.getId(), equip);
        EquipDao.instance.update(equip);

        // The merged main item is reported as a gain at its new quality.
        sendEquipEvent(List.of(equip), role);


        LogCollection.equip(role.getId(), 3, equip, time, nowLevel, nowQu, nowPh);

        // The size before the change lets the role be saved only when its worn set shrinks.
        int roleOldEquipSize = role.getEquipList().size();

        // 清理英雄身上装备
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(role.getId());
        // Maps each id held by a hero to that hero's getResId value, which is then used as the key
        // into heroMap below.
        Map<Long, Long> equipIdHeroMap = new HashMap<>();

        heroMap.values().forEach(hero -> {
            if (hero.getEquip() != 0) {
                equipIdHeroMap.put(hero.getEquip(), hero.getResId());
            }
        });

        // Removes every listed id from the worn set, including list[0], so the merged main item
        // ends up unequipped.
        role.getEquipList().removeAll(list);

        // Any hero holding one of the listed ids has its equip field cleared and is saved.
        list.forEach(equipId -> {
            if (equipIdHeroMap.containsKey(equipId)) {
                Hero hero = heroMap.get(equipIdHeroMap.get(equipId));
                hero.setEquip(0);
                HeroDao.instance.update(hero);
            }
        });

        if (role.getEquipList().size() != roleOldEquipSize) {
            RoleDao.instance.update(role);
        }
        if (context != null) {
            context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
        }

        RoleService.calculatePower(role);

        return equip.getId();
    }

    /**
     * 一键合成
     *
     * @param role
     * @return **/
    public static List<Long> synthesisOneKey(Role role) {
        // Delegates with a null context.
        return synthesisOneKey(role, null);
    }

    /**
     * 一键合成
     *
     * @param role
     * @return **/
    public static List<Long> synthesisOneKey(Role role, GameMessageContext<?> context) {
        //结果id
        List<Long> ids = new ArrayList<>();
        //根据资源id匹配装备
        Map<Long, List<Equip>> resIdEquip = new HashMap<>();
        //属于当前角色的所有装备
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(role.getId());
        // Groups all of the role's items by resId, so merges only combine items of the same resId.
        Equip equip;
        long resId;
        for (Entry<Long, Equip> entry : equipMap.entrySet()) {
            equip = entry.getValue();
            resId = equip.getResId();
            if (resIdEquip.get(resId) == null) {
                List<Equip> equipList = new ArrayList<>();
                equipList.add(equip);
                resIdEquip.put(resId, equipList);
            } else {
                resIdEquip.get(resId).add(equip);
            }
        }
        //返回所有合成列表中品质小于4的
        List<SynthesisRes> synthesisRes = new ArrayList<>();
        // Only merge configs whose main quality is from 1 to 3 are tried.
        for (Entry<Integer, SynthesisRes> entry : synthesis.entrySet()) {
            SynthesisRes value = entry.getValue();
            Integer quality = value.getMainQuality();
            if (quality < 4 && quality >= 1) {
                synthesisRes.add(value);
            }
        }

        int roleOldEquipSize = role.getEquipList().size();

        // 清理英雄身上装备
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(role.getId());
        Map<Long, Long> equipIdHeroMap = new HashMap<>();

        heroMap.values().forEach(hero -> {
            if (hero.getEquip() != 0) {
                equipIdHeroMap.put(hero.getEquip(), hero.getResId());
            }
        });


        List<Equip> deleteEquips = new ArrayList<>();
        List<Equip> updateEquips = new ArrayList<>();
        // For each config and each resId group, matching items are taken three at a time: the
        // first becomes the target and the other two are consumed. Targets change quality and
        // phase in place while still in their group, so a later config in the same pass can match
        // them again.
        for (SynthesisRes res : synthesisRes) {
            //匹配品质和阶数
            Integer needQuality = res.getMainQuality();
            Integer needPhase = res.getMainPhase();
            int quality, phase;
            // 获取合成的目标品质、
            quality = res.getTargetQuality();
            // 获取合成目标的阶段
            phase = res.getTargetPhase();
            for (Entry<Long, List<Equip>> entry : resIdEquip.entrySet()) {
                //该资源id能合成的主装备
                List<Equip> canSy = new ArrayList<>();
                List<Equip> equips = entry.getValue();
                for (Equip equip2 : equips) {
                    //品质和阶数都相等
                    if (equip2.getQuality() == needQuality && equip2.getPhase() == needPhase) {
                        // After a merge, canSy holds three, so the next match clears it and starts
                        // a new group. Seven matching items give merges at the third and sixth,
                        // and the seventh is left alone.
                        if (canSy.size() < 3) {
                            canSy.add(equip2);
                        } else {
                            canSy.clear();
                            canSy.add(equip2);
                        }
                        if (canSy.size() == 3) {
                            Equip targetEquip = new Equip();
                            //可以被合成的装备
                            List<Equip> consume = new ArrayList<>();
                            // 需要装备id
                            Set<Long> equipIdSet = new HashSet<>();
                            for (int i = 0; i < canSy.size(); i++) {
                                if (i == 0) {
                                    targetEquip = canSy.get(i);
                                } else {
                                    consume.add(canSy.get(i));
                                }
                                // All three ids go into the set, so the target is taken off as
                                // well as the consumed items.
                                equipIdSet.add(canSy.get(i).getId());
                            }

                            long time = System.currentTimeMillis();
                            int nowLevel = targetEquip.getLevel(), nowPh = targetEquip.getPhase(), nowQu = targetEquip.getQuality();
                            targetEquip.setQuality(quality);
                            targetEquip.setPhase(phase);
                            LogCollection.equip(role.getId(), 3, targetEquip, time, nowLevel, nowQu, nowPh);

                            role.getEquipList().removeAll(equipIdSet);

                            equipIdSet.forEach(equipId -> {
                                if (equipIdHeroMap.containsKey(equipId)) {
                                    Hero hero = heroMap.get(equipIdHeroMap.get(equipId));
                                    hero.setEquip(0);
                                    HeroDao.instance.update(hero);
                                }
                            });

                            // Cache changes happen right away, while storage writes for targets
                            // and deletions are batched after all the loops.
                            equipMap.put(targetEquip.getId(), targetEquip);
                            for (Equip eq : consume) {
                                if (eq.getLevel() > 1) {
                                    // Refunds strengthening on the consumed item before it is
                                    // logged and deleted, so the log shows its level after the
                                    // reset.
                                    downLevel(role, eq.getId(), context);
                                }

                                LogCollection.equip(role.getId(), 2, eq, time, eq.getLevel(), eq.getQuality(), eq.getPhase());

                                equipMap.remove(eq.getId());
                                // Gives the role a fresh worn set without this id.
                                Set<Long> list = new HashSet<>();
                                list.addAll(role.getEquipList());
                                list.remove(eq.getId());
                                role.setEquipList(list);

                                if (context != null) {
                                    context.addCmdCache(CmdEquipBuild.instance.deleteCacheBuild(eq));
                                }

                                deleteEquips.add(eq);
                            }

                            if (context != null) {
                                context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(targetEquip));
                            }

                            updateEquips.add(targetEquip);
                            ids.add(targetEquip.getId());
                        }
                    }
                }
            }
        }
        // One batch update and one batch delete cover every merge in this call.
        if (!updateEquips.isEmpty()) {
            EquipDao.instance.update(updateEquips);
        }
        if (!deleteEquips.isEmpty()) {
            EquipDao.instance.deleteList(deleteEquips);
        }

        // Every entry in updateEquips is counted as a gain at its current quality.
        sendEquipEvent(updateEquips, role);


        List<Long> returnList = new ArrayList<>();
        // Keeps only ids still present in the equip cache, each once, in order of first merge.
        for (Long id : ids) {
            if (equipMap.containsKey(id) && !returnList.contains(id)) {
                returnList.add(id);
            }
        }

        // The role is saved only when its worn set changed size.
        if (role.getEquipList().size() != roleOldEquipSize) {
            RoleDao.instance.update(role);
        }

        if (context != null) {
            context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
        }

        RoleService.calculatePower(role);
        return returnList;
    }

    /**
     * 发送获得装备事件
     *
     * @param equips 装备
     * @param role   角色
     */
    public static void sendEquipEvent(List<Equip> equips, Role role) {
        // Counts items by quality, e.g. two at quality 3 and one at 4 give {3: 2, 4: 1}. Each item
        // is logged with zero previous level, quality and phase.
        Map<Integer, Integer> equipQualityNumMap = new HashMap<>();
        for (Equip equip : equips) {
            equipQualityNumMap.merge(equip.getQuality(), 1, Integer::sum);
            LogCollection.equip(role.getId(), 1, equip, System.currentTimeMillis(), 0, 0, 0);
        }
        // The event is sent even for an empty list, with an empty count map.
        final EquipGainEvent event = new EquipGainEvent(role.getId(), equipQualityNumMap);
        EventDispatcher.getInstance().dispatch(event);
    }
}
