/*
 * Abstract record for one piece of equipment: its own id, the owning role, the resource id,
 * quality, phase, level and a new-item flag. Every field has a plain getter and setter with no
 * checks, so any value a caller sets is kept as is. Being abstract, the class is used through
 * subclasses.
 */
package com.syralor.blcx.domain.model.game.equip;

/**
 * 装备
 */
public abstract class EquipImpl {
    /** 唯一id */
    protected long id;

    /** 角色id */
    protected long roleId;

    /** 资源id */
    protected long resId;

    /** 品质 */
    protected int quality;

    /** 阶 */
    protected int phase;

    /** 等级 */
    protected int level;

    /** 是否新获得 */
    protected boolean isNew;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Named getIsNew after the field rather than isNew.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
