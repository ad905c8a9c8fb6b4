/*
 * On each PlayerLevelUpEvent, sets progress to the role's current level read from the role cache,
 * and finishes once that level reaches the task's "level" parameter, or 1 when unset; other events
 * keep progress.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.PlayerLevelUpEvent;
import com.syralor.blcx.service.task.TaskGoalType;

@TaskGoalAnnotation
public class LevelUpTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.PlayerLevelUp.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof PlayerLevelUpEvent playerLevelUpEvent) {
            Role role = CacheFactory.roleCache.get(playerLevelUpEvent.getRoleId());
            // Replaces progress rather than adding, so repeated events at the same level do not
            // inflate it; e.g. reaching level 12 gives 12.
            return role.getLv();
        }
        return oldProcess;
    }

    @Override
    public boolean checkFinish(AbsTaskRes absTaskRes, int curProcess) {
        Object level = absTaskRes.getParam().get("level");
        return level == null ? curProcess >= 1 : curProcess >= (Integer) level;
    }
}
