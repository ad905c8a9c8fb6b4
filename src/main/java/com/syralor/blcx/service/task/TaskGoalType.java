package com.syralor.blcx.service.task;

import com.syralor.blcx.service.system.event.EventType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps each numeric task goal id to the events that can advance it. Several goals share one event,
 * e.g. JoinBattleEvent drives ids 1, 20 and 24.
 */
public enum TaskGoalType {
    /**
     * <list>
     *     <li>参加一次金币挑战</li>
     *     <li>7日目标 -- 累计进入金币挑战1次</li>
     *     <li>活跃度 -- 参与金币挑战</li>
     * </list>
     */
    JoinGoldChallenge(1,EventType.JoinBattleEvent),
    /**
     * <p>周目标 -- 金币兑换</p>
     */
    DailyShopBuy(2,EventType.DailyShopBuyEvent),
    /**
     * <list>
     *     <li>7日目标 -- 累积获得3个符文</li>
     *     <li>活跃度 -- 获得1个符文</li>
     * </list>
     */
    RuneGain(3,EventType.RuneGainEvent),
    /**
     * <list>
     *     <li>7日目标 -- 穿戴装备数达16</li>
     *     <li>升星界面提示</li>
     * </list>
     */
    PutOnEquip(4,EventType.PutOnEquipEvent,EventType.EquipUpLevelEvent),
    /**
     * <list>
     *     <li>当日目标 -- 累积消灭50只小怪</li>
     *     <li>活跃度 -- 消灭10个小怪</li>
     * </list>
     */
    KillMonster(5,EventType.KillMonsterEvent),
    /**
     * 活跃度 -- 装备锻造一次
     */
    EquipGain(6,EventType.EquipGainEvent),
    /**
     * 活跃度 -- 装备升阶一次
     */
    EquipUpLevel(7,EventType.EquipUpLevelEvent),
    /**
     * 活跃度 -- 累积获得金币3000
     */
    GainCoin(8,EventType.GainCoinEvent),
    /**
     * 每日目标 -- 累计活跃度达100
     */
    DailyActive(9,EventType.DailyActiveEvent),
    /**
     * 每日目标 -- 累积获取钻石300
     */
    GainGem(10,EventType.GainGemEvent),
    /**
     * <p>日常挑战 -- 累积2次</p>
     */
    FinishDailyChallenge(11,EventType.BattleWinEvent),
    /**
     * <p>重要钥匙突破累计8次</p>
     */
    KeyBreach(12,EventType.KeyBreachEvent),
    /**
     * 活跃度 -- 进行离线挂机一次
     */
    GetHangReward(13,EventType.GetHangRewardEvent),
    /**
     * 7日目标 -- 角色突破1次
     */
    PlayerLevelUp(14,EventType.PlayerLevelUpEvent),
    /**
     * 7日目标 -- 完成第一章
     */
    FinishChapter(15,EventType.BattleWinEvent),

    /**
     * 每日目标 -- 普通钥匙突破累计3次
     */
    CommonBreach(16,EventType.CommonBreachEvent),
    /**
     * 活跃度 -- 进行体力购买一次
     */
    BuySta(17,EventType.BuyStaEvent),
    /**
     * <list>
     *     <li>每日目标 -- 累积登录2次</li>
     *     <li>7日目标 -- 进入游戏2天</li>
     *     <li>活跃度 -- 登录游戏</li>
     *     <li>新手目标 -- 创建角色</li>
     * </list>
     */
    RoleLogin(18,EventType.RoleLoginEvent,EventType.FakeRoleLoginEvent),
    /**
     * <list>
     *     <li>7日目标 -- 穿戴两件10级装备</li>
     *     <li>新手目标 -- 穿戴1级装备</li>
     * </list>
     */
    WearLevelEquip(19, EventType.PutOnEquipEvent),
    /**
     * 活跃度 -- 参与主线1次
     */
    JoinChapter(20, EventType.JoinBattleEvent),

    /**
     * 7日目标 -- 穿戴1件品质2的装备
     * 新手目标 -- 穿戴1级品质2的装备
     */
    PutOnQualityEquip(21, EventType.PutOnEquipEvent),

    /**
     * <list>
     *     <li>7日目标 -- 累积充值1次</li>
     *     <li>新手目标 -- 累积充值1次</li>
     * </list>
     */
    RechargeCount(22, EventType.RechargeCountEvent),

    /**
     * 活跃度 一键挂机一次
     */
    QuickHang(23,EventType.QuickHangEvent),

    /**
     * 7日目标 -- 累积参与日常挑战3次
     */
    JoinDailyChallenge(24,EventType.JoinBattleEvent),

    /**
     * 新手目标 -- 消灭1个Boss
     */
    KillBoss(25,EventType.KillBossEvent),

    /**
     * <list>
     *     <li>周目标 -- 活跃度达到100</li>
     *     <li>新手目标 -- 活跃度达到20</li>
     * </list>
     */
    WeeklyActive(26,EventType.WeeklyActiveEvent),

    /**
     * 新手目标 -- 累计装备升星1次
     */
    EquipUpNum(27,EventType.EquipUpLevelEvent),
    
    /**
     * 新手目标 -- 穿戴1件品质1的装备
     */
    WearQualityEquip(28,EventType.PutOnEquipEvent),
    /**
     * 周目标 -- 消耗钻石进行抽卡3次
     */
    ConsumeGem(29,EventType.ConsumeGemEvent),
    /**
     * 活跃度 - 开箱子1次
     */
    OpenBox(30,EventType.OpenBoxEvent),

    /**
     * 活跃度 - 装备合成1次
     */
    EquipSynthesis(31,EventType.EquipSynthesisEvent),
    /**
     * 活动 - 多日累计充值
     */
    ActTotalDayRecharge(32,EventType.RechargeCountEvent),
    /**
     * 活动 - 每日累计充值
     */
    ActDailyRechargeCount(33,EventType.RechargeCountEvent),
    /**
     * Numeric ids must stay unique: a duplicate silently replaces the earlier constant in
     * TASK_GOAL_TYPE_MAP.
     */
    ;
    private final int type;
    /**
     * 该任务所关联的事件
     */
    private final Set<EventType> eventTypes = new HashSet<>();

    /**
     * Filled once in the static block below, after every constant is built, and never changed
     * afterwards.
     */
    private static final Map<Integer,TaskGoalType> TASK_GOAL_TYPE_MAP = new HashMap<>();

    /**
     * Reverse index from event to goals; PutOnEquipEvent, for example, lists PutOnEquip,
     * WearLevelEquip, PutOnQualityEquip and WearQualityEquip.
     */
    private static final Map<EventType,Set<TaskGoalType>> EVENT_TASK_GOAL_TYPE_MAP = new HashMap<>();

    static {
        for (TaskGoalType taskGoalType : values()) {
            TASK_GOAL_TYPE_MAP.put(taskGoalType.getType(),taskGoalType);
            for (EventType eventType : taskGoalType.getEventTypes()) {
                EVENT_TASK_GOAL_TYPE_MAP.computeIfAbsent(eventType,k -> new HashSet<>()).add(taskGoalType);
            }
        }
    }

    /**
     * Repeated event arguments collapse into one entry because the field is a set.
     */
    TaskGoalType(int type, EventType... eventTypes){
        this.type = type;
        for (EventType eventType : eventTypes) {
            this.eventTypes.add(eventType);
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public static TaskGoalType getByType(int type){
        return TASK_GOAL_TYPE_MAP.get(type);
    }

    /**
     * An unknown event yields a fresh empty set, so adding to it leaves the index unchanged.
     */
    public static Set<TaskGoalType> getTaskGoalTypesByEvent(EventType eventType){
        return EVENT_TASK_GOAL_TYPE_MAP.getOrDefault(eventType,new HashSet<>());
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the live internal set; changes would not reach EVENT_TASK_GOAL_TYPE_MAP, which is
     * built only once.
     */
    public Set<EventType> getEventTypes() {
        return eventTypes;
    }
}
