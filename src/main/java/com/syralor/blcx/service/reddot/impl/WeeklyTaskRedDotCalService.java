/*
 * Counts weekly red dots as finished weekly tasks plus weekly activity milestones that are reached
 * but not yet claimed.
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

public class WeeklyTaskRedDotCalService implements RedDotCalServiceImpl {
    @Override
    public RedDotType getType() {
        return RedDotType.WEEKLY_TASK;
    }

    @Override
    public int calRedNum(long roleId) {
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(roleId);
        // Task types come from the task config by resId; only WEEKLY_TASK tasks at FINISH count.
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        // 每周任务
        long redNum = taskMap.values().stream()
                .filter(task -> taskResManager.getAbsTaskMap().get(task.getResId()).taskType() == TaskType.WEEKLY_TASK)
                .filter(task -> task.getRewardState() == CommonState.FINISH.getState())
                .count();
        // 活跃度
        List<ActiveProcessRes> activeProcessResList = taskResManager.getPageActiveProcessListMap().get(0);
        // Milestones are read from the list under key 0, the same list the daily counter uses, but
        // here they are checked against weekly activity.
        Role role = CacheFactory.roleCache.get(roleId);
        int active = role.getWeeklyActive();
        int activeTake = role.getWeeklyActiveTake();
        for (ActiveProcessRes activeProcessRes : activeProcessResList) {
            // A milestone counts when its process is above the claimed mark and at most the
            // current activity. Example: claimed 0, activity 50 and milestones 30, 60 give 1.
            if(activeProcessRes.getProcess()>activeTake && activeProcessRes.getProcess()<=active) {
                redNum++;
            }
        }
        return (int) redNum;
    }
}
