package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * 新手签到数据
 */
@Data
public class NewPlayerSignDetail {
    /**
     * 已签到天数
     */
    private int day;
    /**
     * key 签到奖励id value 状态 1可领取 2已领取
     */
    private Map<Integer, Integer> rewardState = new HashMap<>();
    /**
     * 上次签到时间
     */
    private long signTime;
}
