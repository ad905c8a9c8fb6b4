/*
 * Nested reward entry that groups reward items under a round number and does not extend
 * JsonResSerializer.
 */
package com.syralor.blcx.domain.res.res.sign.entity;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import lombok.Data;

import java.util.List;

/**
 * 每日签到奖励
 */
@Data
public class EveryDaySignRewardRes {
    private int round;
    private List<ResItem> reward;
}
