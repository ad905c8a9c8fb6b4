/*
 * Accumulates the levels gained in each EquipUpLevelEvent, so one upgrade of three levels adds 3;
 * other events leave progress unchanged, and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.EquipUpLevelEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class EquipUpNumTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.EquipUpNum.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof EquipUpLevelEvent equipUpLevelEvent) {
            // Unlike the level-threshold goal, this adds to progress instead of recounting the
            // cache.
            return oldProcess + equipUpLevelEvent.getUpLevel();
        }
        return oldProcess;
    }
}
