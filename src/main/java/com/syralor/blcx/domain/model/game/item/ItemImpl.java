/*
 * Abstract record of how many of one item resource a role holds.
 */
package com.syralor.blcx.domain.model.game.item;

/**
 * 背包
 */
public abstract class ItemImpl {
    /** 角色id */
    protected long roleId;

    /** 资源id */
    protected long resId;

    /** 数量 */
    protected int number;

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

    public int getNumber() {
        return number;
    }

    /**
     * There is no setNumber; this is the only writer of number, and it stores the value without
     * checks.
     */
    public void initNumber(int number) {
        this.number = number;
    }
}
