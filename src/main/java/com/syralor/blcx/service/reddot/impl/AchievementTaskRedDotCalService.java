/*
 * Counts achievement reward dots for a role: one per group task whose reward state is FINISH.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.taskCreate.TaskCreate;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.task.TaskType;

import java.util.Map;

public class AchievementTaskRedDotCalService implements RedDotCalServiceImpl {

    @Override
    public RedDotType getType() {
        return RedDotType.ACHIEVEMENT_TASK;
    }

    @Override
    public int calRedNum(long roleId) {
        int redNum = 0;
        TaskCreate taskCreate = CacheFactory.taskCreateCaChe.get(roleId).get(TaskType.ACHIEVEMENT_TASK.getType());
        // The group map's values are task resIds that key the role's task cache, and a resId with
        // no cached task is skipped. Example: three groups whose tasks are FINISH, missing and
        // another state give 1.
        Map<Integer, Long> groupTaskProcessMap = taskCreate.getExtendData().getGroupTaskProcessMap();
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(roleId);
        for (Long resId : groupTaskProcessMap.values()) {
            Task task = taskMap.get(resId);
            if (task == null) {
                continue;
            }
            if(task.getRewardState() == CommonState.FINISH.getState()){
                redNum++;
            }
        }
        return redNum;
    }
}
