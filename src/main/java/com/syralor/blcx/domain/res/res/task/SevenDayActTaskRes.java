/*
 * Seven-day event task configuration that adds plan, belong, liveness, name and order fields to
 * the event task base.
 */
package com.syralor.blcx.domain.res.res.task;

import com.syralor.blcx.domain.res.res.task.abs.AbsActTaskRes;
import com.syralor.blcx.service.task.TaskType;
import lombok.Data;

/**
 * 描述: 七日活动任务配置
 */
@Data
public class SevenDayActTaskRes extends AbsActTaskRes {

    /**
     * 计划起始时间 根据此从标记活跃id
     */
    private int plan;

    /**
     * 从属
     */
    private int belong;
    /**
     * 活跃度
     */
    private int liveness;
    /**
     * 名称
     */
    private String name;
    /**
     * 活动给的顺序
     */
    private int order;

    /**
     * Returns the fixed SEVEN_DAY_ACT_TASK type for every row of this class.
     */
    @Override
    public TaskType taskType() {
        return TaskType.SEVEN_DAY_ACT_TASK;
    }
}
