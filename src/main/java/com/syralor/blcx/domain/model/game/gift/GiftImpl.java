/*
 * Mutable per-role holder keyed by roleId, with three DayWeekMonthGiftData fields, a recharge
 * count, an integer-to-integer rechargeState map and a long rechargeTime. Every field has a plain
 * getter and setter that does no checks and makes no copies.
 */
package com.syralor.blcx.domain.model.game.gift;

import com.syralor.blcx.handler.dayWeekMonthGift.DayWeekMonthGiftData;

import java.util.Map;

public abstract class GiftImpl {

    protected long roleId;
    
     //每日礼包
    protected DayWeekMonthGiftData dayGift;
    //每周礼包
    protected DayWeekMonthGiftData weekGift;
    //每月礼包
    protected DayWeekMonthGiftData monthGift;
    protected int rechargeCount;
    /**
     * The setter stores the caller's map itself and the getter returns it, so changes made through
     * either reference show in both; null is stored as is.
     */
    protected Map<Integer,Integer> rechargeState;

    protected long rechargeTime;

    /**
     * Leaves every field at its Java default: 0 for the numbers and null for the gift data and the
     * map.
     */
    public GiftImpl() {
    }

    

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public DayWeekMonthGiftData getDayGift() {
        return dayGift;
    }

    public void setDayGift(DayWeekMonthGiftData dayGift) {
        this.dayGift = dayGift;
    }

    public DayWeekMonthGiftData getWeekGift() {
        return weekGift;
    }

    public void setWeekGift(DayWeekMonthGiftData weekGift) {
        this.weekGift = weekGift;
    }

    public DayWeekMonthGiftData getMonthGift() {
        return monthGift;
    }

    public void setMonthGift(DayWeekMonthGiftData monthGift) {
        this.monthGift = monthGift;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public Map<Integer, Integer> getRechargeState() {
        return rechargeState;
    }

    public void setRechargeState(Map<Integer, Integer> rechargeState) {
        this.rechargeState = rechargeState;
    }

    public long getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(long rechargeTime) {
        this.rechargeTime = rechargeTime;
    }
}
