/*
 * Holds one role's progress in one chapter: completion and gift states, a live time, per-key
 * reward states and whether the chapter was fought. Unlike Card, resId is a long here. The reward
 * map and hasBattle are object types, so both stay null until set. Accessors store and return
 * values as given, with no copying or checks.
 */
package com.syralor.blcx.domain.model.game.chapter;

import java.util.Map;

public abstract class ChapterImpl {
    /**
     * 角色id
     */
    protected long roleId;
    /**
     * 章节resId
     */
    protected long resId;
    /**
     * 完成状态
     */
    protected int finishState;
    /**
     * 留存时间
     */
    protected long liveTime;
    /**
     * 奖励状态
     */
    protected Map<Long, Integer> rewardState;
    /**
     * 礼包状态
     */
    protected int giftState;
    /**
     * 是否挑战过
     */
    protected Boolean hasBattle;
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
    public int getFinishState() {
        return finishState;
    }
    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }
    public long getLiveTime() {
        return liveTime;
    }
    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }
    /**
     * Returns the stored map itself, not a copy, so callers changing it change this chapter; null
     * until setRewardState is called.
     */
    public Map<Long, Integer> getRewardState() {
        return rewardState;
    }
    public void setRewardState(Map<Long, Integer> rewardState) {
        this.rewardState = rewardState;
    }
    public int getGiftState() {
        return giftState;
    }
    public void setGiftState(int giftState) {
        this.giftState = giftState;
    }
    /**
     * Boxed Boolean that is null until set, so unboxing the result to boolean before a set throws
     * NullPointerException.
     */
    public Boolean getHasBattle() {
        return hasBattle;
    }
    public void setHasBattle(Boolean hasBattle) {
        this.hasBattle = hasBattle;
    }
}
