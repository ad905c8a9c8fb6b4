/*
 * Task goal that recomputes progress on each event as a fresh count of the role's worn equipment
 * at or above a quality threshold. The old progress is ignored, so the count can also fall.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.Map;

@TaskGoalAnnotation
public class WearQualityEquipTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.WearQualityEquip.getType();
    }

    /**
     * Progress is recounted from the worn equipment: pieces whose quality reaches the "quality"
     * param, every worn piece when it is absent.
     */
    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        Role role = CacheFactory.roleCache.get(event.getRoleId());
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(event.getRoleId());
        Object quality = absTaskRes.getParam().get("quality");
        int count = 0;
        // Both the role and its equip map must be cached for the event's role id, since neither is
        // checked for null. Worn ids missing from the map are skipped.
        for (Long id : role.getEquipList()) {
            Equip equip = equipMap.get(id);
            // The quality param must be stored as an Integer. For example, quality 3 counts
            // quality 3 and 4 pieces but skips quality 2.
            if (equip == null || (quality != null && equip.getQuality() < (Integer) quality)) {
                continue;
            }
            count++;
        }
        return count;
    }
}
