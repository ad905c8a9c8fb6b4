/*
 * Plain data holder; Lombok @Data generates its accessors, equals, hashCode and toString for the
 * level, counters, best rating and per-key reward state.
 */
package com.syralor.blcx.service.fuben.res;

import lombok.Data;

import java.util.Map;

@Data
public class FuBenRes {
    private long resId;

    private int type;
    /**
     * 关卡或者等级
     */
    private int level;
    /**
     * 购买次数
     */
    private int buyTime;
    /**
     * 进入次数
     */
    private int enterCount;
    /**
     * 免费次数
     */
    private int freeTime;
    /***
     * 最佳评级
     */
    private int bestPoint;
    /**
     * 领取状态
     */
    private Map<Integer, Integer> rewardState;

}
