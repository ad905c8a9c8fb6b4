/*
 * Daily task configuration that reuses the random task base fields and identifies its rows as
 * DAILY_TASK.
 */
package com.syralor.blcx.domain.res.res.task;

import com.syralor.blcx.domain.res.res.task.abs.AbsRandomTaskRes;
import com.syralor.blcx.service.task.TaskType;
import lombok.Data;

/**
 * 每日任务
 */
@Data
public class DailyTaskRes extends AbsRandomTaskRes {
    @Override
    public TaskType taskType() {
        return TaskType.DAILY_TASK;
    }
}
