/*
 * Three progress states for rewardable items, each carrying the integer code (0, 1 or 2) that
 * other code compares with stored state fields.
 */
package com.syralor.blcx.service.system;

/**
 * 通用状态
 */
public enum CommonState {
    /**
     * 未做任何处理
     */
    UNDONE(0),

    /**
     * 已完成未领取
     */
    FINISH(1),

    /**
     * 已领取
     */
    REWARDED(2);

    private final int state;

    CommonState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
