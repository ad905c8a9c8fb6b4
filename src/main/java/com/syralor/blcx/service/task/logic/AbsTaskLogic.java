/*
 * Default TaskLogicImpl base. Rewards come from the taskReward row named by the task's reward
 * field, tasks are never randomized or refreshed, task info is built by TaskService for this
 * logic's task type, and nothing happens after a reward is claimed. Subclasses supply taskType and
 * override whatever differs.
 */
package com.syralor.blcx.service.task.logic;

import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.TaskRewardRes;
import com.syralor.blcx.service.task.TaskService;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务逻辑默认实现：奖励取自taskReward表，不随机、不刷新
 */
public abstract class AbsTaskLogic implements TaskLogicImpl {

    /**
     * The task's reward number selects a taskReward row; number 0 or an unknown one gives no
     * items.
     */
    @Override
    public List<ResItem> getReward(long roleId, long resId) {
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        // resId must be in the task map, or the chained get throws. Only the reward lookup is
        // null-checked, giving an empty list.
        TaskRewardRes taskRewardRes = taskResManager.getTaskRewardMap().get(taskResManager.getAbsTaskMap().get(resId).getReward());
        return taskRewardRes == null ? new ArrayList<>() : taskRewardRes.getReward();
    }

    @Override
    public int randomTaskNum() {
        return 0;
    }

    @Override
    public boolean needRefresh(long lastRefreshTime) {
        return false;
    }

    @Override
    public List<CmdTaskInfo.CmdTask> getTaskInfo(long roleId) {
        // taskType is the subclass's own type, so each logic asks TaskService only for its own
        // tasks.
        return TaskService.getInstance().getInfo(CacheFactory.roleCache.get(roleId), taskType());
    }

    @Override
    public void afterReward(long roleId, long resId) {
    }
}
