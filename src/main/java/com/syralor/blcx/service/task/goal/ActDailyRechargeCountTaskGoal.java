/*
 * Tracks recharged money for a task: only RechargeCountEvents whose source id is in the task's
 * "fromId" list add their amount, other events leave progress unchanged, and completion uses the
 * inherited count check.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.RechargeCountEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.List;

@TaskGoalAnnotation
public class ActDailyRechargeCountTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.ActDailyRechargeCount.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof RechargeCountEvent rechargeCountEvent) {
            // Assumes every task of this goal type configures a fromId list in its params.
            List<Integer> fromIdList = (List<Integer>) absTaskRes.getParam().get("fromId");
            if (!fromIdList.contains(rechargeCountEvent.getFromId())) {
                return oldProcess;
            }
            // Adds money, not a recharge count; e.g. recharges of 30 and 68 from listed sources
            // give progress 98.
            return oldProcess + rechargeCountEvent.getMoney();
        }
        return oldProcess;
    }
}
