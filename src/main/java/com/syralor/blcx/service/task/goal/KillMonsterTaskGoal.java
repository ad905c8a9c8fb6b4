/*
 * Adds the kill count of each KillMonsterEvent to progress; other event types leave progress
 * unchanged, and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.KillMonsterEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class KillMonsterTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.KillMonster.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof KillMonsterEvent killMonsterEvent) {
            // The number is added as-is, so one event can cover several kills at once.
            return oldProcess + killMonsterEvent.getNumber();
        }
        return oldProcess;
    }
}
