/*
 * Counts battles entered of the GOLD type, one per JoinBattleEvent; other battle types and events
 * leave progress unchanged, and completion uses the inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.JoinBattleEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class JoinGoldChallengeTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.JoinGoldChallenge.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof JoinBattleEvent joinBattleEvent) {
            // JoinBattleEvent is shared with the chapter and daily join goals, each filtering on
            // its own battle type.
            if (joinBattleEvent.getBattleType() != BattleType.GOLD) {
                return oldProcess;
            }
            return oldProcess + 1;
        }
        return oldProcess;
    }
}
