/*
 * Adds the synthesis count of each EquipSynthesisEvent to progress; other event types leave
 * progress unchanged, and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.EquipSynthesisEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class EquipSynthesisTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.EquipSynthesis.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof EquipSynthesisEvent equipSynthesisEvent) {
            // One event can carry several syntheses, so progress may jump past the target in one
            // step.
            return oldProcess + equipSynthesisEvent.getSynthesisNum();
        }
        return oldProcess;
    }
}
