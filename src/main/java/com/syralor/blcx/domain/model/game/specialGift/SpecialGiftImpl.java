/*
 * Abstract base for one role's special-offer gift state: gift resource id, state code, end time,
 * failure count and the set of gift ids already shown, with plain accessors.
 */
package com.syralor.blcx.domain.model.game.specialGift;

import java.util.Set;

/**
 * 特惠礼包
 */
public abstract class SpecialGiftImpl {
    /** 角色id */
    protected long roleId;

    /** 礼包id */
    protected long resId;

    /** 状态 */
    protected int state;

    /** 结束时间 */
    protected long endTime;

    /** 失败次数 */
    protected int failTimes;

    /** 已展示的礼包 */
    protected Set<Long> alreadyShow;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFailTimes() {
        return failTimes;
    }

    /**
     * Overwrites the count; a caller that increments must read, add and write back.
     */
    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }

    public Set<Long> getAlreadyShow() {
        return alreadyShow;
    }

    /**
     * Keeps the given set reference, so changes the caller makes to that set are shared with this
     * record.
     */
    public void setAlreadyShow(Set<Long> alreadyShow) {
        this.alreadyShow = alreadyShow;
    }
}
