/*
 * Adds gained equipment to progress from an EquipGainEvent's quality-to-count map: when the task
 * sets "talent", only that quality's count is added, otherwise the counts of every quality are
 * summed; other events leave progress unchanged.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.EquipGainEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.Map;

@TaskGoalAnnotation
public class EquipGainTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.EquipGain.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof EquipGainEvent equipGainEvent) {
            Map<Integer, Integer> equipQualityNumMap = equipGainEvent.getEquipQualityNumMap();
            Object quality = absTaskRes.getParam().get("talent");
            if (quality != null) {
                // getOrDefault gives 0 when the event holds no equipment of the requested quality.
                return oldProcess + equipQualityNumMap.getOrDefault(quality, 0);
            }
            // E.g. a map of {3:2, 4:1} adds 3 here, while a talent of 4 above would add 1.
            for (Integer value : equipQualityNumMap.values()) {
                oldProcess += value;
            }
        }
        return oldProcess;
    }

}
