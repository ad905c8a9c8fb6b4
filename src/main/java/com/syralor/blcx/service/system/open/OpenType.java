/*
 * Enum of feature-open types, each tied to a numeric feature id and a controlOpenShow flag. The
 * flag defaults to false, and only HeroUnlock sets it true. getOpenTypeList filters the constants
 * by that flag and pairs each match with a role id. getOpenType builds the same kind of pair for a
 * single constant.
 */
package com.syralor.blcx.service.system.open;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 功能开放类型
 */
public enum OpenType {
    FirstRecharge(1),
    MonthCard(2),
    Fund(3),
    /**
     * 日周月礼包
     */
    DayWeekMonthGift(4),
    Task(5),
    EveryDaySignIn(6),
    CommonBag(7),
    HeroUnlock(8, true),
    Activity(9),
    ChapterReward(10),
    XiuLianQuick(11),
    HeroBag(12),
    HeroLevelUp(13),
    RoleInfo(14),
    Friend(15),
    RuneBag(16),
    RuneSynthesis(17),
    Mall(18),
    /**
     * 英雄突破
     */
    HeroBreach(19),
    Adventure(20),
    Mail(21),
    /**
     * 修炼挂机
     */
    XiuLianOnHook(22),
    SpecialGift(23),
    EquipSynthesis(24),
    /**
     * 符文主界面
     */
    RuneMain(25),
    /**
     * 日常活动
     */
    DayTask(26),
    /**
     * 周常活动
     */
    WeekTask(27),
    /**
     * 成就活动
     */
    AchieveTask(28),
    ;
    /**
     * 功能id
     */
    private final int refId;
    /**
     * Set only through the two-argument constructor; the one-argument constructor leaves it false.
     */
    private final boolean controlOpenShow;

    OpenType(int refId) {
        this.refId = refId;
        this.controlOpenShow = false;
    }

    OpenType(int refId, boolean controlOpenShow) {
        this.refId = refId;
        this.controlOpenShow = controlOpenShow;
    }

    public static List<Pair<Long, OpenType>> getOpenTypeList(long roleId, boolean controlOpenShow) {
        List<Pair<Long, OpenType>> openTypeList = new ArrayList<>();
        for (OpenType openType : OpenType.values()) {
            // Exact match on the flag: passing true returns just HeroUnlock, and passing false
            // returns every other constant, in declaration order.
            if (openType.controlOpenShow == controlOpenShow) {
                openTypeList.add(Pair.of(roleId, openType));
            }
        }
        return openTypeList;
    }

    /**
     * Gives the same role-id pair that getOpenTypeList would build for this constant.
     */
    public Pair<Long, OpenType> getOpenType(long roleId) {
        return Pair.of(roleId, this);
    }

    public int getRefId() {
        return refId;
    }

    public boolean isControlOpenShow() {
        return controlOpenShow;
    }
}
