package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.RoleLoginEvent;
import com.syralor.blcx.service.task.TaskGoalType;

/**
 * Counts logins; a task with a "day" param counts login days instead, one per day, and is done
 * when the days reach that param.
 */
@TaskGoalAnnotation
public class RoleLoginTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.RoleLogin.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        // FakeRoleLoginEvent is a RoleLoginEvent too, so the midnight relogin counts as well.
        if (event instanceof RoleLoginEvent roleLoginEvent) {
            // With a day param, only the day's first login advances progress, so three logins in
            // one day add 1.
            if (absTaskRes.getParam().get("day") != null && !roleLoginEvent.isTodayFirstLogin()) {
                return oldProcess;
            }
            return oldProcess + 1;
        }
        return oldProcess;
    }

    @Override
    public boolean checkFinish(AbsTaskRes absTaskRes, int curProcess) {
        Object day = absTaskRes.getParam().get("day");
        // day must be an Integer, or the cast fails. Without it, finishing follows AbsTaskGoal's
        // rule.
        return day == null ? super.checkFinish(absTaskRes, curProcess) : curProcess >= (Integer) day;
    }
}
