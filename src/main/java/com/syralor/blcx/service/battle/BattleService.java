/*
 * Runs the server side of a battle. Snapshots of an in-progress battle (beats) sent by the client
 * are merged into the role's battle data, and getCmdBattleBeat rebuilds them for the client.
 * Chapter battles can also keep a separate boss save point. Settlement passes the stored data to
 * the logic registered for the battle type, grants rewards, fires events and clears the battle.
 * Logic implementations are found and keyed by type when the class loads, drops are rolled ahead
 * of time by randomDropReward, and the role is persisted through RoleDao after each beat and at
 * settlement.
 */
package com.syralor.blcx.service.battle;

import com.cca.core.service.util.ResolverUtils;
import com.syralor.blcx.cmd.CmdBattleInfo;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.RandomUtils;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.battle.BattleEquipDrawingRefRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterMonsterStrongRes;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.battle.logic.BattleLogicImpl;
import com.syralor.blcx.service.battle.res.BattleBeatRes;
import com.syralor.blcx.service.battle.res.BattleRoleRes;
import com.syralor.blcx.service.battle.res.BattleUpgradeRes;
import com.syralor.blcx.service.chapter.ChapterService;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.ItemService;
import com.syralor.blcx.service.luckyCat.LuckyCatService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.BattleFailEvent;
import com.syralor.blcx.service.system.event.vo.BattleWinEvent;
import com.syralor.blcx.service.system.event.vo.JoinBattleEvent;
import com.syralor.blcx.service.system.event.vo.KillBossEvent;
import com.syralor.blcx.service.system.event.vo.KillMonsterEvent;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BattleService {

    private static final Logger logger = LoggerFactory.getLogger(BattleService.class);

    /**
     * The holder idiom builds the instance on the first getInstance call, and class initialization
     * makes that construction thread-safe.
     */
    private static class ServiceHolder {
        private static final BattleService instance = new BattleService();
    }

    public static BattleService getInstance() {
        return ServiceHolder.instance;
    }

    /**
     * Filled once in the static block below and only read afterwards; if two implementations
     * report the same type code, the one put last wins.
     */
    private static final Map<Integer, BattleLogicImpl> BATTLE_LOGIC_MAP = new HashMap<>();

    static {
        // 初始化所有实现
        Set<Class<?>> battleLogicClasses = ResolverUtils.find(BattleService.class.getPackageName(), candidate ->
                !Modifier.isAbstract(candidate.getModifiers()) && BattleLogicImpl.class.isAssignableFrom(candidate));
        // Each concrete BattleLogicImpl that ResolverUtils finds for this package name is built
        // with its public no-arg constructor; a class that fails to construct is logged and
        // skipped, leaving its battle type without logic.
        for (Class<?> clazz : battleLogicClasses) {
            try {
                BattleLogicImpl battleLogic = (BattleLogicImpl) clazz.getConstructor().newInstance();
                BATTLE_LOGIC_MAP.put(battleLogic.battleType().getType(), battleLogic);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Returns null for a battle type with no registered logic.
     */
    public BattleLogicImpl getBattleLogicImplByType(int battleType) {
        return BATTLE_LOGIC_MAP.get(battleType);
    }

    /**
     * Converts the stored beat, or the boss save point when isBossSavePoint is set, into the
     * client message, the reverse of recordBattleBeat, and returns null when no such data is
     * stored. Args, roles with their skill and supply levels, the extend text and the pre-rolled
     * drop items keyed by drop table id are all copied, and item numbers are sent as strings.
     */
    public static CmdBattleInfo.CmdBattleBeat getCmdBattleBeat(Role role, boolean isBossSavePoint) {
        BattleBeatRes data = isBossSavePoint ? role.getBossSavePoint() : role.getBattleData();
        if (data == null) {
            return null;
        }
        CmdBattleInfo.CmdBattleBeat.Builder builder = CmdBattleInfo.CmdBattleBeat.newBuilder();
        for (Map.Entry<String, Integer> entry : data.getArgs().entrySet()) {
            CmdBattleInfo.CmdBattleArgs.Builder arg = CmdBattleInfo.CmdBattleArgs.newBuilder();
            arg.setKey(entry.getKey());
            arg.setValue(entry.getValue());
            builder.addArgs(arg.build());
        }
        // Stored data may have no role list, in which case no roles are added.
        if (data.getBattleRole() != null) {
            for (BattleRoleRes roleRes : data.getBattleRole()) {
                CmdBattleInfo.CmdBattleRole.Builder roleBuild = CmdBattleInfo.CmdBattleRole.newBuilder();
                roleBuild.setRoleId(roleRes.getRoleId());
                roleBuild.setLevel(roleRes.getLevel());
                roleBuild.setExp(roleRes.getExp());
                for (BattleUpgradeRes skill : roleRes.getSkill()) {
                    CmdBattleInfo.CmdBattleUpgrade.Builder skillBuild = CmdBattleInfo.CmdBattleUpgrade.newBuilder();
                    skillBuild.setResId(skill.getResId());
                    skillBuild.setLevel(skill.getLevel());
                    roleBuild.addSkill(skillBuild.build());
                }
                for (BattleUpgradeRes supply : roleRes.getSupply()) {
                    CmdBattleInfo.CmdBattleUpgrade.Builder supplyBuild = CmdBattleInfo.CmdBattleUpgrade.newBuilder();
                    supplyBuild.setResId(supply.getResId());
                    supplyBuild.setLevel(supply.getLevel());
                    roleBuild.addSupply(supplyBuild.build());
                }
                roleBuild.setExtend(roleRes.getExtend());
                builder.addRoles(roleBuild.build());
            }
        }
        builder.setExtend(data.getExtend());
        for (Map.Entry<Integer, List<ResItem>> entry : data.getRandomItems().entrySet()) {
            CmdBattleInfo.CmdBattleItemReward.Builder items = CmdBattleInfo.CmdBattleItemReward.newBuilder();
            items.setResId(entry.getKey());
            for (ResItem resItem : entry.getValue()) {
                CmdGameInfo.CmdGoods.Builder cmdGoods = CmdGameInfo.CmdGoods.newBuilder();
                cmdGoods.setResId(resItem.getResId());
                cmdGoods.setNumber(resItem.getNumber().toString());
                cmdGoods.setQuality(resItem.getQuality());
                items.addCmdGoods(cmdGoods.build());
            }
            builder.addItems(items.build());
        }
        return builder.build();
    }

    /**
     * Merges a client beat into the role's current battle and persists the role. For chapter
     * battles flagged as a boss save point while the chapter is unpassed, the beat is also written
     * to a boss save point, created on first use from the battle's res id, type, level and drop
     * items. Its lastKill and lastKillBoss are then set to its current kill and killBoss, so
     * BattleDrawType counts only from this point.
     */
    public static void recordBattleBeat(Role role, CmdBattleInfo.CmdBattleBeat beat, boolean bossSavePoint) {
        BattleBeatRes battleData = role.getBattleData();
        if (bossSavePoint && battleData.getType() == BattleType.CHAPTER.getType()) {
            // 记录BOSS存档
            BattleBeatRes bossSavePointData = role.getBossSavePoint();
            long resId = battleData.getResId();
            if (ChapterService.isUnPassMainChapter(role, resId, battleData.getType())) {
                // 未通关当前章节
                if (bossSavePointData == null) {
                    int type = battleData.getType();
                    bossSavePointData = new BattleBeatRes();
                    bossSavePointData.setResId(resId);
                    bossSavePointData.setType(type);
                    bossSavePointData.setLevel(battleData.getLevel());
                    bossSavePointData.setBattleRole(new ArrayList<>());
                    bossSavePointData.setExtend("");
                    bossSavePointData.setArgs(new HashMap<>());
                    // 复制掉落数据
                    Map<Integer, List<ResItem>> deepCopyRandomItems = battleData.getRandomItems()
                            .entrySet()
                            .stream()
                            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
                    // The collected map is new, but its item lists are the same list objects held
                    // by the current battle data.
                    bossSavePointData.setRandomItems(deepCopyRandomItems);
                }
                recordBattleBeat(bossSavePointData, beat);
                // Copies the counts just merged from the beat; if no kill or killBoss arg was ever
                // stored, the value put is null.
                bossSavePointData.getArgs().put(BattleDataArg.LAST_KILL_MONSTER.getKey(), bossSavePointData.getArgs().get(BattleDataArg.KILL_MONSTER.getKey()));
                bossSavePointData.getArgs().put(BattleDataArg.LAST_KILL_BOSS.getKey(), bossSavePointData.getArgs().get(BattleDataArg.KILL_BOSS.getKey()));
                role.setBossSavePoint(bossSavePointData);
            }
        }
        // The save point is dropped when this beat reports no boss kill (arg missing or 0) and the
        // chapter is still unpassed. This also runs right after the save above, so a save point
        // beat without a boss kill leaves no save point.
        if (role.getBossSavePoint() != null) {
            // 本次未击杀BOSS且未通关当前章节时，清空BOSS存档
            int killBoss = 0;
            // If killBoss appears more than once, the last value in the list is used.
            for (CmdBattleInfo.CmdBattleArgs cmdBattleArgs : beat.getArgsList()) {
                if (cmdBattleArgs.getKey().equals(BattleDataArg.KILL_BOSS.getKey())) {
                    killBoss = cmdBattleArgs.getValue();
                }
            }
            if (killBoss == 0 && ChapterService.isUnPassMainChapter(role, battleData.getResId(), battleData.getType())) {
                role.setBossSavePoint(null);
            }
        }
        // Args from earlier beats that this beat omits are kept, while roles and extend are
        // replaced.
        BattleBeatRes battleBeat = role.getBattleData();
        recordBattleBeat(battleBeat, beat);
        role.setBattleData(battleBeat);
        // 直接持久化
        RoleDao.instance.update(role);
    }

    /**
     * Merges beat args into the stored arg map, where a key in the beat overwrites the stored
     * value and keys the beat omits are kept. It then replaces the role list and extend string
     * with new objects built from the beat. For example, stored {kill:5, gold:20} merged with a
     * beat {kill:8} gives {kill:8, gold:20}.
     */
    public static void recordBattleBeat(BattleBeatRes battleBeat, CmdBattleInfo.CmdBattleBeat beat) {
        for (CmdBattleInfo.CmdBattleArgs args : beat.getArgsList()) {
            // 记录参数
            battleBeat.getArgs().put(args.getKey(), args.getValue());
        }
        List<BattleRoleRes> battleRoleList = new ArrayList<>();
        for (CmdBattleInfo.CmdBattleRole battleRole : beat.getRolesList()) {
            BattleRoleRes roleRes = new BattleRoleRes();
            List<BattleUpgradeRes> skillList = new ArrayList<>();
            List<BattleUpgradeRes> supplyList = new ArrayList<>();
            roleRes.setRoleId(battleRole.getRoleId());
            roleRes.setLevel(battleRole.getLevel());
            roleRes.setExp(battleRole.getExp());
            for (CmdBattleInfo.CmdBattleUpgrade cmdSkill : battleRole.getSkillList()) {
                BattleUpgradeRes skill = new BattleUpgradeRes();
                skill.setResId(cmdSkill.getResId());
                skill.setLevel(cmdSkill.getLevel());
                skillList.add(skill);
            }
            for (CmdBattleInfo.CmdBattleUpgrade cmdSupply : battleRole.getSupplyList()) {
                BattleUpgradeRes supply = new BattleUpgradeRes();
                supply.setResId(cmdSupply.getResId());
                supply.setLevel(cmdSupply.getLevel());
                supplyList.add(supply);
            }
            roleRes.setExtend(battleRole.getExtend());
            roleRes.setSkill(skillList);
            roleRes.setSupply(supplyList);
            battleRoleList.add(roleRes);
        }
        battleBeat.setBattleRole(battleRoleList);
        battleBeat.setExtend(beat.getExtend());
    }

    /**
     * Settles the role's current battle. The type's logic builds the typed arg map from the final
     * beat, computes rewards and runs its settlement, whose returned map must hold bestPoint and
     * isNew. Rewards are granted after settlement; if GoodsService cannot save them, null is
     * returned. Otherwise kill, join and win or fail events fire, logs are written, and the role
     * leaves battle with its battle data cleared and persisted.
     */
    public static CmdBattleInfo.CmdBattleResultReward battleResult(Role role, BattleResult battleResult, CmdBattleInfo.CmdBattleBeat beat, GameMessageContext<?> context) {
        BattleBeatRes battleData = role.getBattleData();
        long resId = battleData.getResId();
        BattleType battleType = BattleType.getBattleType(battleData.getType());
        BattleLogicImpl battleLogic = BattleService.getInstance().getBattleLogicImplByType(battleType.getType());
        Map<BattleDataArg, Integer> argMap = battleLogic.buildBattleDataArg(role.getId(), resId, beat, battleResult);
        // 奖励数据
        List<ResItem> reward = battleLogic.battleReward(role.getId(), resId, argMap, battleResult);
        // 战斗结算处理
        Map<String, Integer> map = battleLogic.battleSettle(role.getId(), resId, argMap, battleResult, context);
        List<ResItem> items = new ArrayList<>();
        if (reward.size() > 0) {
            GoodsService goodsService = new GoodsService(role);
            // 类型为6的道具通过ItemService.justCount换算
            for (ResItem resItem : reward) {
                // Items whose config type is 6 are replaced by the list ItemService.justCount
                // returns for that id and amount, and other items pass through unchanged. This
                // converted list, not the raw reward, is granted, reported and logged.
                if (ResCollection.itemMap.get(resItem.getResId()).getType() == 6) {
                    List<ResItem> list = ItemService.justCount(role, resItem.getResId(), resItem.getNumber().intValue());
                    items.addAll(list);
                    continue;
                }
                items.add(resItem);
            }
            goodsService.gain(1, items);
            // 判断是否能保存
            if (!goodsService.isResult()) {
                // Returning here skips every event, log and the state reset below, so the role
                // stays in battle with its data intact.
                return null;
            }
            goodsService.complete(context);
        }
        // Counts come from the arg map built by the logic, not from the raw beat, and a missing or
        // zero count fires no event.
        int killBoss = argMap.getOrDefault(BattleDataArg.KILL_BOSS, 0);
        if (killBoss != 0) {
            // 击杀BOSS事件
            KillBossEvent event = new KillBossEvent(role.getId(), killBoss);
            EventDispatcher.getInstance().dispatch(event);
        }
        int killMonster = argMap.getOrDefault(BattleDataArg.KILL_MONSTER, 0);
        if (killMonster != 0) {
            KillMonsterEvent event = new KillMonsterEvent(role.getId(), killMonster);
            EventDispatcher.getInstance().dispatch(event);
        }
        JoinBattleEvent joinBattleEvent = new JoinBattleEvent(role.getId(), battleType);
        EventDispatcher.getInstance().dispatch(joinBattleEvent);

        // WAIVE is handled like FAIL here. Both dispatch BattleFailEvent carrying the res id,
        // while the win event carries the battle type.
        if (battleResult == BattleResult.PASS) {
            BattleWinEvent battleWinEvent = new BattleWinEvent(role.getId(), battleType);
            EventDispatcher.getInstance().dispatch(battleWinEvent);
        } else {
            BattleFailEvent battleFailEvent = new BattleFailEvent(role.getId(), resId);
            EventDispatcher.getInstance().dispatch(battleFailEvent);
        }
        // 返回信息给前端
        CmdBattleInfo.CmdBattleResultReward.Builder builder = CmdBattleInfo.CmdBattleResultReward.newBuilder();
        // battleSettle must put both keys; a missing one unboxes null and throws before the role
        // is reset.
        builder.setBestPoint(map.get("bestPoint"));
        builder.setIsNew(map.get("isNew"));
        for (ResItem resItem : items) {
            CmdGameInfo.CmdGoods.Builder goods = CmdGameInfo.CmdGoods.newBuilder();
            goods.setResId(resItem.getResId());
            goods.setNumber(resItem.getNumber().toString());
            goods.setQuality(resItem.getQuality());
            builder.addCmdGoods(goods.build());
        }
        // Live time is logged as 0 when the logic did not supply it.
        LogCollection.battle(role.getId(), resId, battleType.getType(), items, battleResult.getResult(), System.currentTimeMillis(), role.getHeroId(), argMap.getOrDefault(BattleDataArg.LIVE_TIME, 0));
        // 修改战斗状态
        role.setBattleState(BattleState.NO_BATTLE.getState());
        role.setBattleData(null);
        // 持久化角色对象
        RoleDao.instance.update(role);
        if (battleType == BattleType.CHAPTER) {
            // Lucky cat progress advances only for chapter battles whose res id is above 201.
            if (resId > 201) {
                LuckyCatService.getInstance().updateLuckyCatProcess(role.getId());
            }
        }
        LogCollection.fuBen(context.getRole().getId(), battleType.getType(), battleResult.getResult(), System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Rolls a battle's drops in advance and returns item lists keyed by drop table id, leaving out
     * tables that yield nothing. Types 1, 2 and 3 look up the fuben id for resId in the chapter,
     * gold plan or daily plan config, and other types use 0. The role's highest chapter selects a
     * monster strength row whose ratios scale drop counts for daily battles.
     */
    public static Map<Integer, List<ResItem>> randomDropReward(Role role, int type, long resId) {
        long fuBen;
        final ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        if (type == 1) {
            fuBen = chapterResManager.getChapterRefMap().get(resId).getFuben();
        } else if (type == 2) {
            fuBen = ResCollection.fuBenGoldPlanMap.get(resId).getFuben();
        } else if (type == 3) {
            fuBen = ResCollection.fuBenDailyPlanMap.get(resId).getFuben();
        } else {
            fuBen = 0;
        }
        // Strength ratios follow the role's highest chapter record, not the res id of this battle.
        long maxChapterResId = ChapterDao.instance.selectMaxId(role.getId());
        ChapterRefRes curMaxChapterRefRes = chapterResManager.getChapterRefMap().get(maxChapterResId);
        int curMaxChapterKey = curMaxChapterRefRes.getKey();
        ChapterMonsterStrongRes chapterMonsterStrongRes = chapterResManager.getChapterMonsterStrongMap().get(curMaxChapterKey);
        List<Integer> drawingDrop = ResCollection.fuBenRefMap.get(fuBen).getDrawingDrop();
        Map<Integer, List<ResItem>> reward = new HashMap<>();
        long specialSkills = role.getSpecialSkills();
        for (Integer drawingDropId : drawingDrop) {
            BattleEquipDrawingRefRes battleEquipDrawingRefRes = ResCollection.battleEquipDrawingRefMap.get(drawingDropId);
            if (battleEquipDrawingRefRes == null) {
                continue;
            }
            // A table with a non-zero condition type is skipped unless the role's special skills
            // value reaches the condition value; the type code itself decides nothing further.
            if (battleEquipDrawingRefRes.getCondictionType() != 0) {
                // 校验条件值
                int value = battleEquipDrawingRefRes.getCondictionValue();
                if (specialSkills < value) {
                    // 不满足条件
                    continue;
                }
            }
            // A table whose max is 0 or less yields nothing.
            if (battleEquipDrawingRefRes.getMax() > 0) {
                List<Pair<Long, Integer>> randomList = new ArrayList<>();
                for (int i = 0; i < battleEquipDrawingRefRes.getRewards().size(); i++) {
                    long rewardId = battleEquipDrawingRefRes.getRewards().get(i);
                    // When the weights list is shorter than the rewards list, the extra rewards
                    // get weight 0.
                    int rewardWeight = i < battleEquipDrawingRefRes.getWeights().size() ?
                            battleEquipDrawingRefRes.getWeights().get(i) : 0;
                    randomList.add(Pair.of(rewardId, rewardWeight));
                }
                int min = battleEquipDrawingRefRes.getMin();
                int max = battleEquipDrawingRefRes.getMax();
                // Daily ratios round up: min 2 with ratio 1.5 gives ceil(3.0) = 3, and max 3 with
                // ratio 1.2 gives ceil(3.6) = 4.
                if (type == BattleType.DAILY.getType()) {
                    if (chapterMonsterStrongRes.getDailyDropNumMinRatio().containsKey(drawingDropId)) {
                        min = (int) Math.ceil(min * chapterMonsterStrongRes.getDailyDropNumMinRatio().get(drawingDropId));
                    }
                    if (chapterMonsterStrongRes.getDailyDropNumMaxRatio().containsKey(drawingDropId)) {
                        max = (int) Math.ceil(max * chapterMonsterStrongRes.getDailyDropNumMaxRatio().get(drawingDropId));
                    }
                }
                // The draw count lies in [min, max] inclusive; nextInt throws
                // IllegalArgumentException if min ends up greater than max.
                int size = ThreadLocalRandom.current().nextInt(min, max + 1);
                // RandomUtils picks size entries using each pair's right value as its weight.
                // Repeats of one reward id are summed below, so draws [101, 0, 101] give item 101
                // with number 2 and skip the 0.
                List<Pair<Long, Integer>> randomReward = RandomUtils.randomPutBack(randomList, Pair::getRight, size);
                Map<Long, Integer> resItemNumMap = new HashMap<>();
                for (Pair<Long, Integer> pair : randomReward) {
                    Long rewardId = pair.getLeft();
                    if (rewardId == 0) {
                        // 0表示空掉落
                        continue;
                    }
                    resItemNumMap.merge(rewardId, 1, Integer::sum);
                }
                // A table whose draws were all empty gets no entry in the result.
                if (resItemNumMap.size() > 0) {
                    List<ResItem> resItems = new ArrayList<>();
                    for (Map.Entry<Long, Integer> entry : resItemNumMap.entrySet()) {
                        ResItem resItem = new ResItem();
                        resItem.setResId(entry.getKey());
                        resItem.setNumber(entry.getValue());
                        resItems.add(resItem);
                    }
                    reward.put(drawingDropId, resItems);
                }
            }
        }
        return reward;
    }

}
