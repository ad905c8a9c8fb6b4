/*
 * Rechecks equipped gear on any event type: counts the role's equipped pieces whose equipment type
 * suits the role's hero and whose level meets the optional "level" parameter, and turns that count
 * into a 0 or 1 flag. Completion then only asks whether the flag is set, ignoring any count
 * parameter.
 */
package com.syralor.blcx.service.task.goal;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.Equip;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.task.TaskGoalType;

import java.util.Map;

@TaskGoalAnnotation
public class PutOnEquipTaskGoal extends AbsTaskGoal {
    @Override
    public int goalType() {
        return TaskGoalType.PutOnEquip.getType();
    }

    @Override
    public int doEvent(BaseEvent event, AbsTaskRes absTaskRes, int oldProcess) {
        Role role = CacheFactory.roleCache.get(event.getRoleId());
        Map<Long, Equip> equipMap = CacheFactory.equipCaChe.get(event.getRoleId());
        Object targetLevel = absTaskRes.getParam().get("level");
        int completeNum = 0;
        for (Long id : role.getEquipList()) {
            // Resolves each equipped id through the role's equipment cache, then its res entry, to
            // get the equipment type.
            int equipType = ResCollection.equipMap.get(equipMap.get(id).getResId()).getEquipType();
            // equip type 0 fits any hero
            if (equipType != 0 && equipType != ResCollection.heroMap.get(role.getHeroId()).getEquipType()) {
                continue;
            }
            // Pieces below the target level are skipped; with no level parameter any level passes.
            if (targetLevel != null && equipMap.get(id).getLevel() < (Integer) targetLevel) {
                continue;
            }
            completeNum++;
        }
        // done only when all six equipped pieces qualify
        return completeNum == 6 ? 1 : 0;
    }

    /**
     * Progress is already the 0 or 1 flag, so any value of at least 1 means finished.
     */
    @Override
    public boolean checkFinish(AbsTaskRes absTaskRes, int curProcess) {
        return curProcess >= 1;
    }
}
