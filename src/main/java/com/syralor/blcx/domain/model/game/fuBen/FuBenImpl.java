/*
 * Abstract record of a role's dungeon entry: the role and dungeon resource ids, a FuBenRes object
 * with its details, and a time as a long, all through plain accessors.
 */
package com.syralor.blcx.domain.model.game.fuBen;

import com.syralor.blcx.service.fuben.res.FuBenRes;

/**
 * 副本
 */
public abstract class FuBenImpl {
    /** 角色id */
    protected long roleId;

    /** 副本id */
    protected long resId;

    /** 副本信息 */
    protected FuBenRes info;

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

    /**
     * Returns the held FuBenRes object itself, not a copy.
     */
    public FuBenRes getInfo() {
        return info;
    }

    public void setInfo(FuBenRes info) {
        this.info = info;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
