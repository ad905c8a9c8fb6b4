/*
 * CommonBreach goal type with the base behaviour: each event adds one, finishing at count.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class CommonBreachTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.CommonBreach.getType();
    }
}
