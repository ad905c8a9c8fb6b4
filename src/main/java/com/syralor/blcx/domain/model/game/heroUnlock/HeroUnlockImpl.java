/*
 * Abstract record of a role's progress toward unlocking one hero resource: a progress count and an
 * int reward state, through plain accessors with no checks.
 */
package com.syralor.blcx.domain.model.game.heroUnlock;

/**
 * 英雄解锁
 */
public abstract class HeroUnlockImpl {
    /** 角色id */
    protected long roleId;

    /** 资源id */
    protected long resId;

    /** 进度 */
    protected int count;

    /** 领奖状态 */
    protected int rewardState;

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

    public int getCount() {
        return count;
    }

    /**
     * Sets the count as given; nothing here caps it or updates rewardState with it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getRewardState() {
        return rewardState;
    }

    public void setRewardState(int rewardState) {
        this.rewardState = rewardState;
    }
}
