/*
 * Gathers one role's gains and costs of role properties, stacked items, boxes, equips, runes and
 * heroes, then writes them out in one step. The gain and consume calls adjust cached item counts
 * at once and record each touched record in a per-kind collection with a new-or-existing flag,
 * together with net property deltas and a tally of rewards. The first failure sets result to false
 * and stores an error text; nothing resets them, and the array and list loops skip their remaining
 * entries. complete must then be called: only when result is still true does it dispatch property
 * events, insert, update or delete rows through the DAOs, fix the equip, rune and hero caches and
 * queue client updates on the context. getCmdGoodsList then reports what was gained.
 */
package com.syralor.blcx.service.goods;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.constant.SectionConstant;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.equip.dao.EquipDao;
import com.syralor.blcx.domain.model.game.hero.Hero;
import com.syralor.blcx.domain.model.game.hero.cmd.CmdHeroBuild;
import com.syralor.blcx.domain.model.game.hero.dao.HeroDao;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.item.dao.ItemDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.rune.Rune;
import com.syralor.blcx.domain.model.game.rune.cmd.CmdRuneBuild;
import com.syralor.blcx.domain.model.game.rune.dao.RuneDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.BoxRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.equip.EquipService;
import com.syralor.blcx.service.item.ItemService;
import com.syralor.blcx.service.rune.RuneService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.ConsumeGemEvent;
import com.syralor.blcx.service.system.event.vo.DailyActiveEvent;
import com.syralor.blcx.service.system.event.vo.GainCoinEvent;
import com.syralor.blcx.service.system.event.vo.GainGemEvent;
import com.syralor.blcx.service.system.event.vo.PlayerLevelUpEvent;
import com.syralor.blcx.service.system.event.vo.WeeklyActiveEvent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * No field is ever cleared, so one instance holds the changes of a single batch for the role given
 * to the constructor.
 */
public class GoodsService {

    private static Logger logger = LoggerFactory.getLogger(GoodsService.class);

    /**
     * Starts true and is only ever set to false, by a shortage, a missing hero or a failed
     * property change; once false, the loops stop, item gains stop adding rewards and cache
     * entries, and complete does nothing.
     */
    private boolean result = true;

    /**
     * Message of the most recent failure, overwritten by later ones; it stays null while result is
     * true.
     */
    private String error;

    private Role role;

    /**
     * Net signed delta per property across the whole batch, summed with merge; sendPropertyEvent
     * reads only the sign and size of each total.
     */
    private final Map<RolePropertyConstant, BigInteger> rolePropertyMap = new HashMap<>();

    /**
     * Filled by RolePropertyConstant.valueOf; complete uses it both to decide whether the role
     * must be saved and to limit the save and the client field update to the properties it holds.
     */
    private final Set<Long> rolePropertySet = new HashSet<>();

    /**
     * Items keyed by resource id, so repeated changes to one resource share an entry; the flag
     * tells complete whether to insert the row or to update or delete it.
     */
    private final GoodsCollection<Item> itemCollection = new GoodsCollection<>();

    /**
     * Equips keyed by instance id; complete inserts and caches entries flagged new and deletes
     * every entry flagged not new from both database and cache.
     */
    private final GoodsCollection<Equip> equipCollection = new GoodsCollection<>();

    /**
     * Runes keyed by instance id, handled by complete exactly like equips.
     */
    private final GoodsCollection<Rune> runeCollection = new GoodsCollection<>();

    /**
     * Heroes keyed by resource id; complete inserts every entry whatever its flag.
     */
    private final GoodsCollection<Hero> heroCollection = new GoodsCollection<>();

    /**
     * Resource id to total gained in this batch, kept in insertion order so getCmdGoodsList lists
     * goods in the order they were gained; item adds positive item amounts here and
     * RolePropertyConstant.valueOf receives it as well.
     */
    private final LinkedHashMap<Long, BigInteger> rewards = new LinkedHashMap<>();

    /**
     * The role's id selects the per-role cache maps used throughout, and the role itself is saved
     * by hero and complete.
     */
    public GoodsService(Role role) {
        this.role = role;
    }

    /**
     * 增加物品
     *
     * @param operateType 操作类型
     * @param resItems    资源数组，包含一个物品资源的id，数量，和品质
     */
    public void gain(int operateType, ResItem... resItems) {
        // Entries are applied in order; a failure part way leaves the earlier entries already
        // applied to the role's cached counts, while complete will then skip persisting them.
        int len = resItems.length;
        for (int i = 0; i < len; i++) {
            ResItem resItem = resItems[i];
            gainOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());
            //如果失败了就中止
            if (!result) {
                break;
            }
        }
    }

    /**
     * 扣除物品
     *
     * @param operateType 操作类型
     * @param resItems    资源数组，包含一个物品资源的id，数量，和品质
     */
    public void consume(int operateType, ResItem... resItems) {
        // Each entry becomes a negative change; an empty array does nothing and leaves result
        // true.
        int len = resItems.length;
        for (int i = 0; i < len; i++) {
            ResItem resItem = resItems[i];
            consumeOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());

            //如果失败了就中止
            if (!result) {
                break;
            }
        }
    }

    /**
     * 增加物品
     *
     * @param operateType 操作类型
     * @param list        资源列表，包含一个物品资源的id，数量，和品质
     */
    public void gain(int operateType, List<ResItem> list) {
        // Same loop as the array form, reading the list by position.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            ResItem resItem = list.get(i);
            gainOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());

            //如果失败了就中止
            if (!result) {
                break;
            }
        }
    }

    /**
     * 扣除物品
     *
     * @param operateType 操作类型
     * @param list        资源列表，包含一个物品资源的id，数量，和品质
     */
    public void consume(int operateType, List<ResItem> list) {
        // Same loop as the array form of consume, reading the list by position.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            ResItem resItem = list.get(i);
            consumeOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());

            //如果失败了就中止
            if (!result) {
                break;
            }
        }
    }

    /**
     * 增加物品
     *
     * @param operateType 操作类型
     * @param resItem     包含一个物品资源的id，数量，和品质
     */
    public void gainOne(int operateType, ResItem resItem) {
        gainOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());
    }

    /**
     * 扣除物品
     *
     * @param operateType 操作类型
     * @param resItem     包含一个物品资源的id，数量，和品质
     */
    public void consumeOne(int operateType, ResItem resItem) {
        consumeOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());
    }

    /**
     * @param operateType 操作类型
     * @param resId       资源id
     * @param number      物品数量
     * @param quality     品质
     */
    public void gainOne(int operateType, long resId, BigInteger number, int quality) {
        // Zero or negative amounts are logged and skipped without touching result, so they do not
        // stop a batch.
        if (number.compareTo(BigInteger.ZERO) <= 0) {
            logger.info("resId[" + resId + "]数量必须大于0");//记录错误日志
            return;
        }
        // The numeric range of the resource id picks the kind; an id outside every section is
        // ignored without logging or failing.
        if (resId >= SectionConstant.ROLE_PROPERTY.begin && resId <= SectionConstant.ROLE_PROPERTY.end) {
            //属性
            roleProperty(operateType, resId, number);
        } else if (resId >= SectionConstant.ITEM.begin && resId <= SectionConstant.ITEM.end) {
            //物品》宝箱
            BoxRes boxRes = ResCollection.boxMap.get(resId);
            // A box id that is unknown or of type 4 is stored as an ordinary item instead of being
            // opened.
            if (boxRes == null || boxRes.getBoxType() == 4) {
                item(operateType, resId, number.intValue());
            } else {
                //宝箱类型不为4时直接开出其中的物品
                List<ResItem> resItemList = ItemService.justCount(role, resId, number.intValue());
                // Contents go back through gainOne, so a box found inside a box is opened too;
                // this loop does not check result, so every content entry is applied even after
                // one fails.
                for (ResItem resItem : resItemList) {
                    gainOne(operateType, resItem.getResId(), resItem.getNumber(), resItem.getQuality());
                }
            }
        } else if (resId >= SectionConstant.EQUIP.begin && resId <= SectionConstant.EQUIP.end) {
            //装备
            equip(operateType, resId, number.intValue(), quality);
        } else if (resId >= SectionConstant.RUNE.begin && resId <= SectionConstant.RUNE.end) {
            //符文
            rune(operateType, resId, number.intValue(), quality);
        } else if (resId >= SectionConstant.HERO.begin && resId <= SectionConstant.HERO.end) {
            //英雄
            hero(operateType, resId);
        }
    }

    /**
     * 扣除一个物品
     *
     * @param operateType 操作类型
     * @param resId       资源id
     * @param number      物品数量
     * @param quality     品质
     */
    public void consumeOne(int operateType, long resId, BigInteger number, int quality) {
        // As in gainOne, a non-positive amount is only logged and does not fail the batch.
        if (number.compareTo(BigInteger.ZERO) <= 0) {
            logger.info("resId[" + resId + "]数量必须大于0");//记录错误日志
            return;
        }
        if (resId >= SectionConstant.ROLE_PROPERTY.begin && resId <= SectionConstant.ROLE_PROPERTY.end) {
            //属性
            roleProperty(operateType, resId, number.negate());
        } else if (resId >= SectionConstant.ITEM.begin && resId <= SectionConstant.ITEM.end) {
            //物品
            item(operateType, resId, -number.intValue());
        } else if (resId >= SectionConstant.EQUIP.begin && resId <= SectionConstant.EQUIP.end) {
            //装备: the held equips of this resId and quality are taken, never new ones made
            int left = number.intValue();
            // Walks the role's cached equips and flags up to number matching ones as not new,
            // which complete turns into deletion. Example: asking for 2 of resource R at quality 3
            // while holding three such equips flags the first two met in iteration order; holding
            // only one leaves left at 1 and fails.
            for (Equip equip : CacheFactory.equipCaChe.get(role.getId()).values()) {
                if (left > 0 && equip.getResId() == resId && equip.getQuality() == quality) {
                    equipCollection.put(equip.getId(), equip, false);
                    left--;
                }
            }
            // Equips flagged before the shortage was found stay in equipCollection, but complete
            // does nothing once result is false.
            if (left > 0) {
                result = false;
                error = "物品不足";
            }
        } else if (resId >= SectionConstant.RUNE.begin && resId <= SectionConstant.RUNE.end) {
            //符文: the same rule as for equips
            int left = number.intValue();
            // Reads the role's rune cache; the quality must match exactly, just as for equips.
            for (Rune rune : CacheFactory.runeCache.get(role.getId()).values()) {
                if (left > 0 && rune.getResId() == resId && rune.getQuality() == quality) {
                    runeCollection.put(rune.getId(), rune, false);
                    left--;
                }
            }
            if (left > 0) {
                result = false;
                error = "物品不足";
            }
        } else if (resId >= SectionConstant.HERO.begin && resId <= SectionConstant.HERO.end) {
            //英雄: a hero that is not held cannot be consumed; a held one is kept (heroes are never deleted)
            if (!CacheFactory.heroCache.get(role.getId()).containsKey(resId)) {
                result = false;
                error = "物品不足";
                return;
            }
            hero(operateType, resId);
        }
    }

    private void hero(int operateType, long resId) {
        // Hero caches are keyed by resource id, so a role holds at most one hero per resource and
        // a repeat gain does nothing, not even granting the head item.
        Map<Long, Hero> heroMap = CacheFactory.heroCache.get(role.getId());
        if (heroMap.containsKey(resId)) {
            return;
        }
        // The first hero gained becomes the current one; the role is saved right here through
        // RoleDao rather than in complete, so this stays even if the batch later fails.
        if (role.getHeroId() == 0) {
            //如果还没有当前英雄就把这个设置为当前英雄
            role.setHeroId(resId);
            CacheFactory.roleCache.put(role.getId(), role);
            RoleDao.instance.update(role);
        }
        Hero hero = new Hero();
        hero.setResId(resId);
        hero.setRoleId(role.getId());
        hero.setLevel(1L);
        // Only operate types 1 and 2 record the hero; any other type builds it without recording
        // it, so complete never saves or caches it, while the head item below is still granted.
        if (operateType == 1) {
            heroCollection.put(hero.getResId(), hero, true);
        } else if (operateType == 2) {
            heroCollection.put(hero.getResId(), hero, false);
        }
        //获取为该英雄对应的头像，获取不到就获取一个
        long head = ResCollection.heroMap.get(resId).getHead();
        // The head is an item id, granted once through item with the same operate type when the
        // role's cache lacks it.
        Map<Long, Item> itemMap = CacheFactory.itemCache.get(role.getId());
        if (!itemMap.containsKey(head)) {
            item(operateType, head, 1);
        }
    }

    /**
     * 添加角色属性
     *
     * @param operateType 操作类型
     * @param resId       资源id
     * @param rpValue     属性值
     */
    private void roleProperty(int operateType, long resId, BigInteger rpValue) {
        // Properties are found by resource id; an unknown id is only logged and does not fail the
        // batch.
        RolePropertyConstant rp = RolePropertyConstant.map.get(resId);
        if (rp != null) {
            // valueOf receives the role, the changed-property set and the rewards map; a non-null
            // return is taken as the failure message.
            String info = rp.valueOf(role, rpValue, rolePropertySet, rewards, operateType);
            // The delta is merged into rolePropertyMap even when this reports failure.
            if (info != null) {
                result = false;
                error = info;
            }
            // The deltas of one property add up for event dispatch. Example: +10 then +5 coin
            // gives a GainCoinEvent of 15.
            rolePropertyMap.merge(rp, rpValue, BigInteger::add);
        } else {
            logger.error("未知属性[" + resId + "]");
        }
    }

    /**
     * 添加物品
     *
     * @param operateType 操作类型
     * @param resId       资源id
     * @param number      物品数量
     */
    private void item(int operateType, long resId, int number) {
        // The cached Item object is changed directly, so its new count is visible to other readers
        // before complete runs.
        Map<Long, Item> itemMap = CacheFactory.itemCache.get(role.getId());
        Item item = itemMap.get(resId);
        if (item != null) {
            //增加，或扣除后数量不为负
            if (number > 0 || number < 0 && item.getNumber() + number >= 0) {
                long oldNumber = item.getNumber();
                item.addNumber(number, operateType);
                // A used-up item leaves the cache map here but stays in itemCollection flagged not
                // new, which complete turns into a row delete.
                if (item.getNumber() <= 0) {
                    itemMap.remove(resId);
                }
                itemCollection.put(resId, item, false);
                LogCollection.item(role.getId(), resId, operateType, operateType, number, item.getNumber());
            } else {
                result = false;
                error = "物品不足";
                logger.error("物品[" + resId + "]不足");//记录错误日志
            }
        } else {
            //如果要插入，数量要大于0
            if (number > 0) {
                item = new Item();
                item.setResId(resId);
                item.setRoleId(role.getId());
                item.addNumber(number, operateType);
                LogCollection.item(role.getId(), resId, operateType, operateType, number, item.getNumber());
                itemCollection.put(resId, item, true);
            } else {
                result = false;
                error = "物品不足";
                logger.error("物品[" + resId + "]不足");//记录错误日志
            }
        }
        //将物品加入奖励列表
        if (result && number > 0) {
            BigInteger num = rewards.get(resId);
            num = num != null ? num.add(BigInteger.valueOf(number)) : BigInteger.valueOf(number);
            rewards.put(resId, num);
            // For a new item this is the only place it enters the cache; for a held one it puts
            // back the same object.
            itemMap.put(resId, item);//放入缓存
        }
    }

    /**
     * 添加装备
     *
     * @param operateType 操作类型
     * @param resId       资源id
     * @param number      装备数量
     * @param quality     品质
     */
    private void equip(int operateType, long resId, int number, int quality) {

        // Each unit becomes a separate record with its own id from EquipService.getMaxId, so
        // gaining 3 makes three equips at level 1 and phase 0, each marked new.
        for (int i = 0; i < number; i++) {
            Equip equip = new Equip();
            equip.setId(EquipService.getMaxId());
            equip.setResId(resId);
            equip.setRoleId(role.getId());
            equip.setQuality(quality);
            equip.setLevel(1);
            equip.setPhase(0);
            equip.setIsNew(true);
            // Operate types 1 and 0 record the equip for insert; type 2 records it flagged not
            // new, the same flag complete uses for deletions; other types record nothing.
            if (operateType == 1 || operateType == 0) {
                equipCollection.put(equip.getId(), equip, true);
            } else if (operateType == 2) {
                equipCollection.put(equip.getId(), equip, false);
            }
        }
    }

    /**
     * 添加符文
     *
     * @param operateType 操作类型
     * @param resId       资源id
     * @param number      符文数量
     * @param quality     品质
     */
    private void rune(int operateType, long resId, int number, int quality) {
        // Same per-unit creation as equip, with ids from RuneService and no level set.
        for (int i = 0; i < number; i++) {
            Rune rune = new Rune();
            rune.setId(RuneService.getMaxId());
            rune.setResId(resId);
            rune.setRoleId(role.getId());
            rune.setQuality(quality);
            rune.setPhase(0);
            rune.setIsNew(true);
            if (operateType == 1 || operateType == 0) {
                runeCollection.put(rune.getId(), rune, true);
            } else if (operateType == 2) {
                runeCollection.put(rune.getId(), rune, false);
            }
        }
    }

    /**
     * 增加物品后执行
     */
    public void complete() {
        // Without a context nothing is queued for the client; the database and cache work still
        // runs.
        complete(null);
    }

    /**
     * 增加物品后执行
     *
     * @param context 消息上下文
     */
    public void complete(GameMessageContext<?> context) {
        // When any step failed, nothing is saved, no events are sent and no client updates are
        // queued; changes already made to cached counts or the current hero are left as they are.
        if (result) {
            //数据流程
            //角色属性
            if (!rolePropertySet.isEmpty()) {
                // Events go out before the role is saved, so the active update times that
                // sendPropertyEvent may set are already on the role when it is written.
                sendPropertyEvent(context);
                RoleDao.instance.update(role, rolePropertySet);
                if (context != null) {
                    //更新角色属性缓存
                    context.addCmdCache(CmdRoleBuild.instance.fieldCacheBuild(role, rolePropertySet));
                    //更新角色信息
                    context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(role));
                }
            }
            //道具
            Collection<Item> items = itemCollection.getValues();
            // Items are split three ways: entries flagged new are inserted, existing ones at zero
            // or below are deleted, and the rest are updated.
            if (!items.isEmpty()) {
                List<Item> insertList = new ArrayList<>();
                List<Item> updateList = new ArrayList<>();
                List<Item> deleteList = new ArrayList<>();
                for (Item item : items) {
                    if (itemCollection.isNew(item.getResId())) {
                        insertList.add(item);
                    } else {
                        if (item.getNumber() <= 0) {
                            deleteList.add(item);
                        } else {
                            updateList.add(item);
                        }
                    }
                }
                if (!deleteList.isEmpty()) {
                    for (Item item : deleteList) {
                        // Deleted items are taken out of the values so the later update message
                        // lists only items still held; each gets its own delete message instead.
                        items.remove(item);
                        //生成删除缓存
                        if (context != null) {
                            context.addCmdCache(CmdItemBuild.instance.deleteCacheBuild(item));
                        }
                    }
                    ItemDao.instance.deleteList(role.getId(), deleteList);
                }
                if (!insertList.isEmpty()) {
                    ItemDao.instance.insert(insertList);
                }
                if (!updateList.isEmpty()) {
                    ItemDao.instance.update(updateList);
                }
                if (context != null) {
                    //更新道具缓存
                    context.addCmdCache(CmdItemBuild.instance.updateCacheBuild(items));
                }
            }
            //装备
            Collection<Equip> equips = equipCollection.getValues();
            // Entries flagged new are inserted, entries flagged not new are deleted, and the
            // role's equip cache is changed in the same loop before any database call.
            if (!equips.isEmpty()) {
                List<Equip> insertList = new ArrayList<>();
                List<Equip> deleteList = new ArrayList<>();
                for (Equip equip : equips) {
                    // New records enter the role's equip cache; the others leave it and the database.
                    if (equipCollection.isNew(equip.getId())) {
                        insertList.add(equip);
                        CacheFactory.equipCaChe.get(role.getId()).put(equip.getId(), equip);
                    } else {
                        deleteList.add(equip);
                        CacheFactory.equipCaChe.get(role.getId()).remove(equip.getId());
                    }
                }
                if (!insertList.isEmpty()) {
                    // sendEquipEvent runs only for inserted equips, after their rows are written.
                    EquipDao.instance.insert(insertList);
                    //属性计算
                    EquipService.sendEquipEvent(insertList, role);
                }
                if (!deleteList.isEmpty()) {
                    for (Equip equip : deleteList) {
                        // Removed equips drop out of the update message and each gets a delete
                        // message instead.
                        equips.remove(equip);
                        if (context != null) {
                            context.addCmdCache(CmdEquipBuild.instance.deleteCacheBuild(equip));
                        }
                    }
                    EquipDao.instance.deleteList(deleteList);
                }
                if (context != null) {
                    //更新装备缓存
                    context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(equips));
                }
            }
            //符文
            Collection<Rune> runes = runeCollection.getValues();
            // Runes follow the same insert-or-delete rule and the same cache and message steps as
            // equips.
            if (!runes.isEmpty()) {
                List<Rune> insertList = new ArrayList<>();
                List<Rune> deleteList = new ArrayList<>();
                for (Rune rune : runes) {
                    if (runeCollection.isNew(rune.getId())) {
                        insertList.add(rune);
                        CacheFactory.runeCache.get(role.getId()).put(rune.getId(), rune);
                    } else {
                        deleteList.add(rune);
                        CacheFactory.runeCache.get(role.getId()).remove(rune.getId());
                    }
                }
                if (!insertList.isEmpty()) {
                    RuneDao.instance.insert(insertList);
                    //属性计算
                    RuneService.sendRuneEvent(insertList, role);
                }
                if (!deleteList.isEmpty()) {
                    for (Rune rune : deleteList) {
                        runes.remove(rune);
                        if (context != null) {
                            context.addCmdCache(CmdRuneBuild.instance.deleteCacheBuild(rune));
                        }
                    }
                    RuneDao.instance.deleteList(deleteList);
                }
                if (context != null) {
                    //更新符文缓存
                    context.addCmdCache(CmdRuneBuild.instance.updateCacheBuild(runes));
                }
            }
            //英雄
            Collection<Hero> heros = heroCollection.getValues();
            if (!heros.isEmpty()) {
                List<Hero> insertList = new ArrayList<>();
                // Heroes are never deleted, so every recorded hero is inserted and cached under
                // its resource id.
                for (Hero hero : heros) {
                    //英雄不允许删除
                    insertList.add(hero);
                    CacheFactory.heroCache.get(role.getId()).put(hero.getResId(), hero);
                }
                if (!insertList.isEmpty()) {
                    HeroDao.instance.insert(insertList);
                }
                if (context != null) {
                    //更新英雄缓存
                    context.addCmdCache(CmdHeroBuild.instance.updateCacheBuild(heros));
                }
            }
        }
    }

    /**
     * @return 本次获得的物品列表
     */
    public List<CmdGameInfo.CmdGoods> getCmdGoodsList() {
        List<CmdGameInfo.CmdGoods> cmdGoodsList = new ArrayList<>();
        if (!rewards.isEmpty()) {
            for (Map.Entry<Long, BigInteger> entry : rewards.entrySet()) {
                CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                builder.setResId(entry.getKey());
                // Numbers are sent as decimal strings, so totals beyond the range of long keep
                // every digit.
                builder.setNumber(entry.getValue().toString());
                builder.setQuality(0);
                cmdGoodsList.add(builder.build());
            }
        }
        for (Equip equip : equipCollection.getValues()) {
            if (equipCollection.isNew(equip.getId())) {
                CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                builder.setResId(equip.getResId());
                builder.setNumber("1");
                builder.setQuality(equip.getQuality());
                cmdGoodsList.add(builder.build());
            }
        }
        for (Rune rune : runeCollection.getValues()) {
            if (runeCollection.isNew(rune.getId())) {
                CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
                builder.setResId(rune.getResId());
                builder.setNumber("1");
                builder.setQuality(rune.getQuality());
                cmdGoodsList.add(builder.build());
            }
        }
        return cmdGoodsList;
    }

    /**
     * 发送属性变化事件
     *
     * @param context
     */
    public void sendPropertyEvent(GameMessageContext<?> context) {
        // Each event uses the batch's net total, not single changes. Example: +20 then -50 gem
        // nets -30, giving one ConsumeGemEvent of 30 and no GainGemEvent; a net of zero sends
        // neither.
        if (rolePropertyMap.containsKey(RolePropertyConstant.GEM)) {
            if (rolePropertyMap.get(RolePropertyConstant.GEM).compareTo(BigInteger.ZERO) == -1) {
                ConsumeGemEvent consumeGemEvent = new ConsumeGemEvent(role.getId(), rolePropertyMap.get(RolePropertyConstant.GEM).abs());
                EventDispatcher.getInstance().dispatch(consumeGemEvent);
            }
        }

        if (rolePropertyMap.containsKey(RolePropertyConstant.COIN)) {
            if (rolePropertyMap.get(RolePropertyConstant.COIN).compareTo(BigInteger.ZERO) == 1) {
                GainCoinEvent gainCoinEvent = new GainCoinEvent(role.getId(), rolePropertyMap.get(RolePropertyConstant.COIN).abs());

                EventDispatcher.getInstance().dispatch(gainCoinEvent);
            }
        }

        if (rolePropertyMap.containsKey(RolePropertyConstant.dailyActive)) {
            // A positive net daily active total also stamps the role's daily active update time
            // with the current clock.
            if (rolePropertyMap.get(RolePropertyConstant.dailyActive).compareTo(BigInteger.ZERO) == 1) {
                role.setDailyActiveUpdateTime(System.currentTimeMillis());
                DailyActiveEvent dailyActiveEvent = new DailyActiveEvent(role.getId(), rolePropertyMap.get(RolePropertyConstant.dailyActive).abs());
                EventDispatcher.getInstance().dispatch(dailyActiveEvent);
            }
        }

        if (rolePropertyMap.containsKey(RolePropertyConstant.weeklyActive)) {
            // A positive net weekly active total likewise stamps the weekly update time before its
            // event.
            if (rolePropertyMap.get(RolePropertyConstant.weeklyActive).compareTo(BigInteger.ZERO) == 1) {
                role.setWeeklyActiveUpdateTime(System.currentTimeMillis());

                WeeklyActiveEvent weeklyActiveEvent = new WeeklyActiveEvent(role.getId(), rolePropertyMap.get(RolePropertyConstant.weeklyActive).abs());
                EventDispatcher.getInstance().dispatch(weeklyActiveEvent);
            }
        }
        if (rolePropertyMap.containsKey(RolePropertyConstant.GEM)) {
            if (rolePropertyMap.get(RolePropertyConstant.GEM).compareTo(BigInteger.ZERO) == 1) {
                GainGemEvent event = new GainGemEvent(role.getId(), rolePropertyMap.get(RolePropertyConstant.GEM).abs());
                EventDispatcher.getInstance().dispatch(event);
            }
        }
        if (rolePropertyMap.containsKey(RolePropertyConstant.EXP)) {
            // Any positive net experience dispatches a level-up event that carries only the role
            // id, not the amount gained.
            if (rolePropertyMap.get(RolePropertyConstant.EXP).compareTo(BigInteger.ZERO) == 1) {
                PlayerLevelUpEvent levelUpEvent = new PlayerLevelUpEvent(role.getId());
                EventDispatcher.getInstance().dispatch(levelUpEvent);
            }
        }
    }

    /**
     * Read after the gain and consume calls to learn whether the batch succeeded and whether
     * complete will persist it.
     */
    public boolean isResult() {
        return result;
    }

    /**
     * Message of the latest failure, or null if none has occurred.
     */
    public String getError() {
        return error;
    }
}
