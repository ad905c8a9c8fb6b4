/*
 * Holds one gear's progress: a resource id, accumulated amount, finish and buy times, and reward
 * state.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter

public class MoneyDrawGearDetail {
    /**
     * 天数资源id
     */
    private long resId;
    /**
     * 累充金额
     */
    private long count;
    /**
     * 完成时间
     */
    private long finishTime;
    /**
     * 购买时间
     */
    private long buyTime;
    /**
     * 奖励领取状态
     */
    private int rewardState;
}
