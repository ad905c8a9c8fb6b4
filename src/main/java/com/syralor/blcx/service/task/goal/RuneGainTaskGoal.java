/*
 * Task goal that adds the runes gained in a RuneGainEvent, counted per quality, to the progress.
 * Every other event leaves progress unchanged.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.vo.RuneGainEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.Map;

@TaskGoalAnnotation
public class RuneGainTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.RuneGain.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        if (event instanceof RuneGainEvent runeGainEvent) {
            Map<Integer, Integer> runeQualityNumMap = runeGainEvent.getRuneQualityNumMap();
            // With a "quality" param only runes of that quality count; without one every rune
            // gained counts.
            Object quality = absTaskRes.getParam().get("quality");
            if (quality != null) {
                // The raw param object is the lookup key, so it matches only an equal Integer key.
                // For example, quality 4 with {3=2, 4=1} adds 1.
                return oldProcess + runeQualityNumMap.getOrDefault(quality, 0);
            }
            // Without the param, every quality is summed, so {3=2, 4=1} adds 3.
            for (Integer value : runeQualityNumMap.values()) {
                oldProcess += value;
            }
        }
        return oldProcess;
    }
}
