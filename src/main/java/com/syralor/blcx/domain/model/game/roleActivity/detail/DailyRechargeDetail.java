/*
 * Holds daily recharge times and per-task progress keyed by id, parsed from activity JSON content.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Data;

import java.util.Map;

@Data
public class DailyRechargeDetail {
    /**
     * 日充值时间
     */
    private Map<Long, Long> totalRechargeDayUpdateTimeMap;

    /**
     * 每日任务
     */
    private Map<Long, ActTaskDetail> actTaskDetailMap;
}
