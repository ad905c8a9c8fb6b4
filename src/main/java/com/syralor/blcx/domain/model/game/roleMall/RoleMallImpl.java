/*
 * Abstract base for one role's state in one mall entry: role id, mall resource id, a set of
 * strings and a time, each with a plain getter and setter.
 */
package com.syralor.blcx.domain.model.game.roleMall;

import java.util.Set;

/**
 * 角色商城
 */
public abstract class RoleMallImpl {
    /** 角色id */
    protected long roleId;

    /** 商城id */
    protected long resId;

    /** 商城数据(json) */
    protected Set<String> content;

    /** 时间 */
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

    public Set<String> getContent() {
        return content;
    }

    /**
     * Keeps the given set reference; by the Set contract a repeated string is stored once.
     */
    public void setContent(Set<String> content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
