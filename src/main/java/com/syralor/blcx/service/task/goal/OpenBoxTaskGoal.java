/*
 * Adds the box count of each OpenBoxEvent to progress; other event types leave progress unchanged,
 * and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.OpenBoxEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class OpenBoxTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.OpenBox.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof OpenBoxEvent openBoxEvent) {
            // One event can report several opened boxes, each counted.
            return oldProcess + openBoxEvent.getNumber();
        }
        return oldProcess;
    }
}
