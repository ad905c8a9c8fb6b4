/*
 * Binds each event kind to its event class and keeps a reverse map from class to constant, which
 * BaseEvent uses to find the type of an event instance and the dispatcher uses as its key.
 * Constant names repeat the simple names of their classes. Adding an event means adding a constant
 * here with its class; otherwise that event resolves to no type and dispatch delivers it to
 * nobody.
 */
package com.syralor.blcx.service.system.event;

import com.syralor.blcx.service.system.event.vo.BattleFailEvent;
import com.syralor.blcx.service.system.event.vo.BattleWinEvent;
import com.syralor.blcx.service.system.event.vo.BuyStaEvent;
import com.syralor.blcx.service.system.event.vo.CommonBreachEvent;
import com.syralor.blcx.service.system.event.vo.ConsumeGemEvent;
import com.syralor.blcx.service.system.event.vo.DailyActiveEvent;
import com.syralor.blcx.service.system.event.vo.DailyShopBuyEvent;
import com.syralor.blcx.service.system.event.vo.EquipGainEvent;
import com.syralor.blcx.service.system.event.vo.EquipSynthesisEvent;
import com.syralor.blcx.service.system.event.vo.EquipUpLevelEvent;
import com.syralor.blcx.service.system.event.vo.FakeRoleLoginEvent;
import com.syralor.blcx.service.system.event.vo.GainCoinEvent;
import com.syralor.blcx.service.system.event.vo.GainGemEvent;
import com.syralor.blcx.service.system.event.vo.GetHangRewardEvent;
import com.syralor.blcx.service.system.event.vo.JoinBattleEvent;
import com.syralor.blcx.service.system.event.vo.KeyBreachEvent;
import com.syralor.blcx.service.system.event.vo.KillBossEvent;
import com.syralor.blcx.service.system.event.vo.KillMonsterEvent;
import com.syralor.blcx.service.system.event.vo.OpenBoxEvent;
import com.syralor.blcx.service.system.event.vo.PlayerLevelUpEvent;
import com.syralor.blcx.service.system.event.vo.PutOnEquipEvent;
import com.syralor.blcx.service.system.event.vo.QuickHangEvent;
import com.syralor.blcx.service.system.event.vo.RechargeCountEvent;
import com.syralor.blcx.service.system.event.vo.RoleLoginEvent;
import com.syralor.blcx.service.system.event.vo.RuneGainEvent;
import com.syralor.blcx.service.system.event.vo.WeeklyActiveEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件类型
 */
public enum EventType {
    /**
     * 决战参与
     */
    JoinBattleEvent(JoinBattleEvent.class),
    /**
     * 决战胜利
     */
    BattleWinEvent(BattleWinEvent.class),
    /**
     * 决战失败
     */
    BattleFailEvent(BattleFailEvent.class),

    /**
     * 杀死怪物
     */
    KillMonsterEvent(KillMonsterEvent.class),
    /**
     * 杀死boss
     */
    KillBossEvent(KillBossEvent.class),

    /**
     * 装备获取
     */
    EquipGainEvent(EquipGainEvent.class),

    /**
     * 穿上装备事件
     */
    PutOnEquipEvent(PutOnEquipEvent.class),

    /**
     * 装备升级事件
     */
    EquipUpLevelEvent(EquipUpLevelEvent.class),

    /**
     * 装备合成事件
     */
    EquipSynthesisEvent(EquipSynthesisEvent.class),

    /**
     * 每日商店购买事件
     */
    DailyShopBuyEvent(DailyShopBuyEvent.class),

    /**
     * 获取宝石事件
     */
    GainGemEvent(GainGemEvent.class),

    /**
     * 获取金币事件
     */
    GainCoinEvent(GainCoinEvent.class),

    /**
     * 日常活跃度事件
     */
    DailyActiveEvent(DailyActiveEvent.class),

    /**
     * 周活跃度事件
     */
    WeeklyActiveEvent(WeeklyActiveEvent.class),

    /**
     * 消耗宝石
     */
    ConsumeGemEvent(ConsumeGemEvent.class),

    /**
     * 玩家等级提升
     */
    PlayerLevelUpEvent(PlayerLevelUpEvent.class),

    /**
     * 精英突破
     */
    KeyBreachEvent(KeyBreachEvent.class),

    /**
     * 培养突破
     */
    CommonBreachEvent(CommonBreachEvent.class),

    /**
     * 快速挂机
     */
    QuickHangEvent(QuickHangEvent.class),

    /**
     * 领取挂机奖励
     */
    GetHangRewardEvent(GetHangRewardEvent.class),

    /**
     * 购买体力
     */
    BuyStaEvent(BuyStaEvent.class),

    /**
     * 玩家登录
     */
    RoleLoginEvent(RoleLoginEvent.class),

    /**
     * 模拟玩家登录
     */
    FakeRoleLoginEvent(FakeRoleLoginEvent.class),

    /**
     * 充值次数
     */
    RechargeCountEvent(RechargeCountEvent.class),

    /**
     * 符文获取
     */
    RuneGainEvent(RuneGainEvent.class),

    /**
     * 打开宝箱
     */
    OpenBoxEvent(OpenBoxEvent.class),

    ;
    /**
     * The concrete event class this constant stands for.
     */
    private final Class<? extends BaseEvent> eventClass;
    /**
     * Cannot be filled from the constructor: enum constants are built before the other static
     * fields initialise, so this map is still null then; the static block below runs after it
     * exists.
     */
    private final static Map<Class<? extends BaseEvent>, EventType> EVENT_TYPE_MAP = new HashMap<>();

    EventType(Class<? extends BaseEvent> eventClass) {
        this.eventClass = eventClass;
    }

    /**
     * Exact-class lookup: a subclass of a listed event class, or any unlisted class, returns null.
     */
    public static EventType getType(Class<? extends BaseEvent> eventClass) {
        return EVENT_TYPE_MAP.get(eventClass);
    }

    static {
        // If two constants named the same class, the later one would win in the map.
        for (EventType eventType : EventType.values()) {
            EVENT_TYPE_MAP.put(eventType.eventClass, eventType);
        }
    }

    /**
     * Read by the dispatcher to check that a listener's parameter type accepts this event class.
     */
    public Class<? extends BaseEvent> getEventClass() {
        return eventClass;
    }
}
