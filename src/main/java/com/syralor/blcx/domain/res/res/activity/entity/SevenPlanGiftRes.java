/*
 * A plain bean pairing a count with its item rewards, using hand-written accessors rather than
 * Lombok.
 */
package com.syralor.blcx.domain.res.res.activity.entity;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;

public class SevenPlanGiftRes {
    private int count;
    private List<ResItem> reward;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ResItem> getReward() {
        return reward;
    }

    /**
     * Keeps the caller's list reference as is; nothing is copied.
     */
    public void setReward(List<ResItem> reward) {
        this.reward = reward;
    }
}
