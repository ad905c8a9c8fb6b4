/*
 * Task goal that adds the number carried by each WeeklyActiveEvent to the progress. Every other
 * event leaves progress unchanged.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.WeeklyActiveEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class WeeklyActiveTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.WeeklyActive.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof WeeklyActiveEvent activeEvent) {
            // The event's number is converted with intValue before adding. For example, 5 added to
            // an old progress of 10 gives 15.
            return oldProcess + activeEvent.getNumber().intValue();
        }
        return oldProcess;
    }
}
