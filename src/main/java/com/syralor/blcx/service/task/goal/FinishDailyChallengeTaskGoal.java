/*
 * Counts won battles of the DAILY type, one per BattleWinEvent; wins of other battle types and
 * other events leave progress unchanged, and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.BattleWinEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class FinishDailyChallengeTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.FinishDailyChallenge.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof BattleWinEvent battleWinEvent) {
            if (battleWinEvent.getBattleType() != BattleType.DAILY) {
                return oldProcess;
            }
            // Each qualifying win adds exactly one, whatever else the event carries.
            return oldProcess + 1;
        }
        return oldProcess;
    }
}
