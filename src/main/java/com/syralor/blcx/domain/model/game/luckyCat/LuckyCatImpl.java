/*
 * Holds one role's lucky cat state: the owning role, a resource ID, a progress index, an end time
 * and two flags, each exposed through plain getters and setters. When the client message is built,
 * the resource ID selects a LuckyCatRewardRes and processIndex picks a value from that entry's
 * process list.
 */
package com.syralor.blcx.domain.model.game.luckyCat;

/**
 * 招财猫
 *
 */
public abstract class LuckyCatImpl {

    protected long roleId;
    protected long resId;
    protected int processIndex;
    protected long endTime;
    /**
     * first and buy are boxed Boolean, so they stay null until set, unlike the primitive fields,
     * which start at 0.
     */
    protected Boolean first;
    protected Boolean buy;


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

    public int getProcessIndex() {
        return processIndex;
    }

    public void setProcessIndex(int processIndex) {
        this.processIndex = processIndex;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Boolean getFirst() {
        return first;
    }

    public void setFirst(Boolean first) {
        this.first = first;
    }

    public Boolean getBuy() {
        return buy;
    }

    public void setBuy(Boolean buy) {
        this.buy = buy;
    }
}
