/*
 * Abstract base that records, per role and task type, a refresh time and an extension data object,
 * with plain accessors.
 */
package com.syralor.blcx.domain.model.game.taskCreate;

/**
 * 任务刷新
 */
public abstract class TaskCreateImpl {
    /** 角色id */
    protected long roleId;

    /** 任务类型 */
    protected int type;

    /** 刷新时间 */
    protected long time;

    /** 扩展数据 */
    protected TaskExtendData extendData;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stored as given; this class does not compare it with the current time.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public TaskExtendData getExtendData() {
        return extendData;
    }

    /**
     * Stores the given object reference as is; null is accepted.
     */
    public void setExtendData(TaskExtendData extendData) {
        this.extendData = extendData;
    }
}
