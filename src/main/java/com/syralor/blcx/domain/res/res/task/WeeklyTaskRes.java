/*
 * Weekly task configuration that shares the random task base with daily tasks and differs only by
 * returning WEEKLY_TASK.
 */
package com.syralor.blcx.domain.res.res.task;

import com.syralor.blcx.domain.res.res.task.abs.AbsRandomTaskRes;
import com.syralor.blcx.service.task.TaskType;
import lombok.Data;

/**
 * 描述: 周任务
 */
@Data
public class WeeklyTaskRes extends AbsRandomTaskRes {
    @Override
    public TaskType taskType() {
        return TaskType.WEEKLY_TASK;
    }

}
