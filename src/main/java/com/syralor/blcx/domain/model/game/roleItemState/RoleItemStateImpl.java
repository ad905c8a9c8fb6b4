/*
 * Abstract holder of the set of item ids a role has already viewed, with plain accessors.
 */
package com.syralor.blcx.domain.model.game.roleItemState;

import java.util.Set;

/**
 * 道具红点
 */
public abstract class RoleItemStateImpl {
    /** 角色id */
    protected long roleId;

    /** 已查看的道具 */
    protected Set<Long> readItem;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public Set<Long> getReadItem() {
        return readItem;
    }

    /**
     * Keeps the given set reference; as a Set, each id appears at most once.
     */
    public void setReadItem(Set<Long> readItem) {
        this.readItem = readItem;
    }
}
