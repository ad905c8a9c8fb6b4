/*
 * Abstract base for one role's record of one activity: role id, activity resource id, activity
 * type, JSON content and start time, with plain accessors.
 */
package com.syralor.blcx.domain.model.game.roleActivity;

/**
 * 角色活动
 */
public abstract class RoleActivityImpl {
    /** 角色id */
    protected long roleId;

    /** 活动id */
    protected long resId;

    /** 活动类型 */
    protected int activityType;

    /** 活动数据(json) */
    protected String content;

    /** 开始时间 */
    protected long time;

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

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getContent() {
        return content;
    }

    /**
     * The seven-day service parses this text on each call and rewrites all of it after each
     * change.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    /**
     * For relative activities ActivityService counts days from this time.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
