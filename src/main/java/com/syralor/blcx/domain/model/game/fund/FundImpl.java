/*
 * Abstract record of one fund for a role, with a purchase state and a map of reward states keyed
 * by Long ids, through plain accessors.
 */
package com.syralor.blcx.domain.model.game.fund;

import java.util.Map;

/**
 * 基金
 */
public abstract class FundImpl {
    /** 角色id */
    protected long roleId;

    /** 基金id */
    protected long id;

    /** 购买状态 */
    protected int buyState;

    /** 领奖状态 */
    protected Map<Long, Integer> rewardState;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBuyState() {
        return buyState;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    /**
     * The field has no initialiser, so this returns null until a map is set.
     */
    public Map<Long, Integer> getRewardState() {
        return rewardState;
    }

    public void setRewardState(Map<Long, Integer> rewardState) {
        this.rewardState = rewardState;
    }
}
