/*
 * Abstract base for one role's progress on one task: task resource id, progress count and reward
 * state code, with plain accessors.
 */
package com.syralor.blcx.domain.model.game.task;

/**
 * 任务
 */
public abstract class TaskImpl {
    /** 角色id */
    protected long roleId;

    /** 任务id */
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
     * Replaces the progress rather than adding to it; any int is accepted.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getRewardState() {
        return rewardState;
    }

    /**
     * The reward state is not tied to count and can be set whatever the progress.
     */
    public void setRewardState(int rewardState) {
        this.rewardState = rewardState;
    }
}
