/*
 * Adds the gem amount of each ConsumeGemEvent to progress; other event types leave progress
 * unchanged, and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.ConsumeGemEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class ConsumeGemTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.ConsumeGem.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof ConsumeGemEvent consumeGemEvent) {
            // The amount is narrowed with intValue before being added to the int progress.
            return oldProcess + consumeGemEvent.getNumber().intValue();
        }
        return oldProcess;
    }
}
