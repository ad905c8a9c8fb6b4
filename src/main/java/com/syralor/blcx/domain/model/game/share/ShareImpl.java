/*
 * Holds one share row as a role id and two integer states, with plain accessors the DAO uses to
 * bind statements and map result rows.
 */
package com.syralor.blcx.domain.model.game.share;

public abstract class ShareImpl {

    /**
     * Key column; every DAO lookup and delete matches on it.
     */
    protected long roleId;
    protected int shareState;
    protected int rewardState;

    public ShareImpl() {}

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getShareState() {
        return this.shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public int getRewardState() {
        return this.rewardState;
    }

    public void setRewardState(int rewardState) {
        this.rewardState = rewardState;
    }

}
