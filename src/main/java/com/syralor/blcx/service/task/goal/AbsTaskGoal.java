/*
 * Default task-goal behaviour: each event adds one to progress, and a task finishes once progress
 * reaches its "count" parameter, or 1 when that parameter is absent.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;

public abstract class AbsTaskGoal implements TaskGoalImpl {
    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        return oldProcess + 1;
    }

    @Override
    public boolean checkFinish(AbsTaskRes absTaskRes, int curProcess) {
        Object count = absTaskRes.getParam().get("count");
        return count == null ? curProcess >= 1 : curProcess >= (Integer) count;
    }
}
