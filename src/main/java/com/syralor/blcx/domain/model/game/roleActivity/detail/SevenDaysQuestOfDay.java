package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Data;

/**
 * 七日活动某天的一个任务
 */
@Data
public class SevenDaysQuestOfDay {
    /**
     * 七日任务资源id
     */
    private long resId;
    /**
     * 进度
     */
    private Integer count;
    /**
     * 状态 CommonState
     */
    private int state;
}
