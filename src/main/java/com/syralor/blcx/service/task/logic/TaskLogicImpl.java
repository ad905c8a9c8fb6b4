/*
 * Contract for one task type: an implementation is picked by its taskType() code and decides how
 * an event advances progress, where rewards come from and when the task set regenerates.
 */
package com.syralor.blcx.service.task.logic;

import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;

import java.util.List;

/**
 * @description :  任务逻辑接口，不同类型的任务各有一个实现
 * @className: TaskLogicImpl
 */
public interface TaskLogicImpl {
    int taskType();

    Object updateTaskProcess(AbsTaskRes absTaskRes, BaseEvent event);

    void updateRedDot(long roleId);

    List<ResItem> getReward(long roleId, long resId);

    /**
     * 多余任务随机数
     */
    int randomTaskNum();

    /**
     * Takes the stored last refresh time in milliseconds; daily logic compares calendar days,
     * weekly logic calendar weeks.
     */
    boolean needRefresh(long lastRefreshTime);

    List<CmdTaskInfo.CmdTask> getTaskInfo(long roleId);

    void afterReward(long roleId, long resId);
}
