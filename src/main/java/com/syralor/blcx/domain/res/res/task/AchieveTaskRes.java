/*
 * Achievement task configuration that adds group and order fields to the shared task fields and
 * reports its type as ACHIEVEMENT_TASK.
 */
package com.syralor.blcx.domain.res.res.task;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.task.TaskType;
import lombok.Data;

/**
 * 描述: 成就任务
 */
@Data
public class AchieveTaskRes extends AbsTaskRes {
    private int group;
    private int order;

    @Override
    public TaskType taskType() {
        return TaskType.ACHIEVEMENT_TASK;
    }
}
