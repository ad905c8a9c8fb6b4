/*
 * Achievement logic that reuses DailyTaskLogic but never refreshes. The role's TaskCreate record
 * for this task type keeps a map from each group to that group's current task id. getTaskInfo
 * shows only tasks that are some group's current task, and afterReward moves a group on to its
 * next task and saves the record. That record must already be in the task-create cache before
 * either method is called.
 */
package com.syralor.blcx.service.task.logic;

import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.taskCreate.TaskCreate;
import com.syralor.blcx.domain.model.game.taskCreate.dao.TaskCreateDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.task.AchieveTaskRes;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.task.TaskType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 成就任务：每组按order串成一条链，组内只展示当前任务，领奖后进入下一个。
 * 所有成就任务一起累计进度，所以下一个任务可能一出现就已完成。
 */
@TaskLogicAnnotation
public class AchievementTaskLogic extends DailyTaskLogic {
    @Override
    public int taskType() {
        return TaskType.ACHIEVEMENT_TASK.getType();
    }

    @Override
    public void updateRedDot(long roleId) {
        RedDotService.getInstance().updateRedDotCache(roleId, RedDotType.ACHIEVEMENT_TASK);
    }

    @Override
    public boolean needRefresh(long lastRefreshTime) {
        // 成就不重置
        return false;
    }

    @Override
    public List<CmdTaskInfo.CmdTask> getTaskInfo(long roleId) {
        // Filtering works on the map's values, so a task that no group currently points to is
        // hidden even when it is complete.
        Collection<Long> current = getGroupTaskProcessMap(roleId).values();
        return super.getTaskInfo(roleId).stream().filter(task -> current.contains(task.getResId())).collect(Collectors.toList());
    }

    @Override
    public void afterReward(long roleId, long resId) {
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        AchieveTaskRes achieveTaskRes = taskResManager.getAchieveTaskMap().get(resId);
        Long nextResId = taskResManager.getAchieveNextTaskMap().get(resId);
        // The last task of a chain stays as the group's current task.
        if (achieveTaskRes == null || nextResId == null) {
            return;
        }
        Map<Integer, Long> groupTaskProcessMap = getGroupTaskProcessMap(roleId);
        // A reward for a task that is no longer its group's current one leaves the chain where it
        // is, so the group cannot skip a step.
        if (!Objects.equals(groupTaskProcessMap.get(achieveTaskRes.getGroup()), resId)) {
            return;
        }
        // For example, group 2 at task 501 with next task 502: rewarding 501 sets group 2 to 502,
        // and the whole TaskCreate record is then saved through the DAO.
        groupTaskProcessMap.put(achieveTaskRes.getGroup(), nextResId);
        TaskCreateDao.instance.update(CacheFactory.taskCreateCaChe.get(roleId).get(taskType()));
    }

    private Map<Integer, Long> getGroupTaskProcessMap(long roleId) {
        TaskCreate taskCreate = CacheFactory.taskCreateCaChe.get(roleId).get(taskType());
        return taskCreate.getExtendData().getGroupTaskProcessMap();
    }
}
