/*
 * Counts daily red dots as finished daily tasks plus activity milestones that are reached but not
 * yet claimed.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.task.ActiveProcessRes;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.task.TaskType;

import java.util.List;
import java.util.Map;

public class DailyTaskRedDotCalService implements RedDotCalServiceImpl {
    @Override
    public RedDotType getType() {
        return RedDotType.DAILY_TASK;
    }

    @Override
    public int calRedNum(long roleId) {
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(roleId);
        // Each task's type is looked up in the task config by its resId, so every cached task
        // needs a config entry; only DAILY_TASK tasks at FINISH count.
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        // 每日任务
        long redNum = taskMap.values().stream()
                .filter(task -> taskResManager.getAbsTaskMap().get(task.getResId()).taskType() == TaskType.DAILY_TASK)
                .filter(task -> task.getRewardState() == CommonState.FINISH.getState())
                .count();
        // 活跃度
        List<ActiveProcessRes> activeProcessResList = taskResManager.getPageActiveProcessListMap().get(0);
        Role role = CacheFactory.roleCache.get(roleId);
        int active = role.getDailyActive();
        int activeTake = role.getDailyActiveTake();
        for (ActiveProcessRes activeProcessRes : activeProcessResList) {
            // A milestone counts when its process is above the claimed mark and at most the
            // current activity. Example: claimed 40, activity 80 and milestones 20, 40, 60, 80,
            // 100 give 2 (60 and 80).
            if(activeProcessRes.getProcess()>activeTake && activeProcessRes.getProcess()<=active) {
                redNum++;
            }
        }
        return (int) redNum;
    }
}
