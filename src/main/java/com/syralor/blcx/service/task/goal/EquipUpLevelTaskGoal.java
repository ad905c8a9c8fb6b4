/*
 * On each EquipUpLevelEvent, sets progress to the number of the role's cached equipment pieces at
 * or above the task's "level" parameter, recounting the cache instead of accumulating; other
 * events keep progress.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.EquipUpLevelEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.Map;

@TaskGoalAnnotation
public class EquipUpLevelTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.EquipUpLevel.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof EquipUpLevelEvent equipUpLevelEvent) {
            Object level = absTaskRes.getParam().get("level");
            Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(equipUpLevelEvent.getRoleId());
            int count = 0;
            for (Equip equip : equipMap.values()) {
                // Without a level parameter every cached piece counts.
                if (level != null &&  equip.getLevel() < (Integer) level) {
                    continue;
                }
                count++;
            }
            // Replaces oldProcess outright, so progress reflects the current cache; e.g. pieces at
            // levels 2, 5 and 7 with level 5 give 2.
            return count;
        }
        return oldProcess;
    }
}
