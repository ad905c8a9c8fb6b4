/*
 * Counts one per event like the base goal, but checks completion against the task's "day"
 * parameter instead of "count", defaulting to 1 when unset.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class ActTotalDayRechargeTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.ActTotalDayRecharge.getType();
    }


    @Override
    public boolean checkFinish(AbsTaskRes absTaskRes, int curProcess) {
        Object day = absTaskRes.getParam().get("day");
        return day == null ? curProcess >= 1 : curProcess >= (Integer) day;
    }
}
