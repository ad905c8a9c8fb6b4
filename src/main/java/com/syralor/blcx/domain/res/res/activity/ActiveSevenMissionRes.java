/*
 * Seven-day activity mission row, one of the task kinds TaskResManager merges into its shared task
 * map by resId. checkData accepts every row, and taskType reports SEVEN_DAY_ACT_TASK so it can be
 * told apart from other AbsTaskRes kinds.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.task.TaskType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 七日活动任务
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ActiveSevenMissionRes extends AbsTaskRes {
    private int plan;
    private int belong;
    private int liveness;
    private List<ResItem> rewardList;
    private String name;
    private int order;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

    @Override
    public TaskType taskType() {
        return TaskType.SEVEN_DAY_ACT_TASK;
    }
}
