/*
 * Holds one card's persisted state for one role: owner role, card resource id, activation and
 * reward state ints, and two times. CardDaoImpl maps every field to the Card table, and
 * CmdCardBuild copies resId, time and rewardState into the client cache message. Plain getters and
 * setters only, with no validation or defaults beyond Java zeroes.
 */
package com.syralor.blcx.domain.model.game.card;

public abstract class CardImpl {

    /**
     * 角色id
     */
    protected long roleId;
    /**
     * 卡片resId
     */
    protected int resId;
    /**
     * 激活状态
     */
    protected int activationState;
    /**
     * 领取状态 {@link com.syralor.blcx.cmd.CmdGameInfo.CmdCommonState}
     */
    protected int rewardState;
    /**
     * 获取时间
     */
    protected long time;
    /**
     * 领取时间
     */
    protected long rewardTime;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getActivationState() {
        return activationState;
    }

    public void setActivationState(int activationState) {
        this.activationState = activationState;
    }

    public int getRewardState() {
        return rewardState;
    }

    public void setRewardState(int rewardState) {
        this.rewardState = rewardState;
    }

    /**
     * Milliseconds since the epoch; CardDaoImpl stores it as an SQL timestamp and reads it back
     * through Timestamp.getTime, and a NULL column leaves it at 0.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Same millisecond convention as time, also left at 0 when the column is NULL.
     */
    public long getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(long rewardTime) {
        this.rewardTime = rewardTime;
    }
}
