package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * @description :  任务目标接口，每种目标类型一个实现
 * @className: TaskGoalImpl
 */
public interface TaskGoalImpl {
    /**
     * TaskGoalType的编号
     */
    int goalType();

    /**
     * Returns the new progress; the old one when the event does not concern this goal.
     */
    int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess);

    /**
     * DailyRechargeActTaskLogic calls this with the progress that doEvent just returned.
     */
    boolean checkFinish(AbsTaskRes absTaskRes, int curProcess);
}
