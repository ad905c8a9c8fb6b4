/*
 * Abstract holder of one role's attributes as an Integer-to-Integer map, with plain accessors.
 */
package com.syralor.blcx.domain.model.game.roleAttribute;

import java.util.Map;

/**
 * 角色属性
 */
public abstract class RoleAttributeImpl {
    /** 角色id */
    protected long roleId;

    /** 属性 */
    protected Map<Integer, Integer> attribute;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public Map<Integer, Integer> getAttribute() {
        return attribute;
    }

    /**
     * Stores the map reference itself, so edits made through getAttribute change this role's data.
     */
    public void setAttribute(Map<Integer, Integer> attribute) {
        this.attribute = attribute;
    }
}
