/*
 * Abstract record of one hero owned by a role: its resource id, a level held as a long and one
 * equipment id, through plain accessors.
 */
package com.syralor.blcx.domain.model.game.hero;

/**
 * 英雄
 */
public abstract class HeroImpl {
    /** 角色id */
    protected long roleId;

    /** 英雄id */
    protected long resId;

    /** 等级 */
    protected long level;

    /** 装备id */
    protected long equip;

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

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    /**
     * Holds a single equipment id, so a hero refers to at most one piece through this field.
     */
    public long getEquip() {
        return equip;
    }

    public void setEquip(long equip) {
        this.equip = equip;
    }
}
