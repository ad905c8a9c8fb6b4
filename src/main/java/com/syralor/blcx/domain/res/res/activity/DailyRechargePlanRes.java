/*
 * Daily recharge activity row handled as a task: TaskResManager merges it into its shared task map
 * by resId, so its resId must not clash with any other task table. checkData accepts every row.
 */
package com.syralor.blcx.domain.res.res.activity;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.task.TaskType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 每日充值活动
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DailyRechargePlanRes extends AbsTaskRes {
    private int plan;
    private int gear;
    private List<ResItem> rewardList;
    private transient String name;
    private int order;

    @Override
    public boolean checkData() throws Exception {
        return true;
    }

    @Override
    public TaskType taskType() {
        return TaskType.DAILY_RECHARGE_ACT_TASK;
    }
}
