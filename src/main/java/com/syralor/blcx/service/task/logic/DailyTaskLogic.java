/*
 * Advances a role's daily tasks when a game event arrives. It reads the role's cached task for the
 * resource id and asks the goal implementation registered for the task's target type to compute a
 * new count. It stores that count, and when the goal reports the target is met it marks the task
 * finished and refreshes the red dot. Tasks regenerate when the last refresh fell on another
 * calendar day, and the count of extra random tasks comes from the task config. WeeklyTaskLogic
 * inherits this whole progress path.
 */
package com.syralor.blcx.service.task.logic;

import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.task.TaskConfigRes;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.TaskType;
import com.syralor.blcx.service.task.goal.TaskGoalImpl;

import java.util.Map;

@TaskLogicAnnotation
public class DailyTaskLogic extends AbsTaskLogic {
    @Override
    public int taskType() {
        return TaskType.DAILY_TASK.getType();
    }

    @Override
    public Object updateTaskProcess(AbsTaskRes absTaskRes, BaseEvent event) {
        //1.判断去完成情况
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(event.getRoleId());
        Task task = taskMap.get(absTaskRes.getResId());
        // Only an existing task still in the UNDONE state can progress; a missing or already
        // finished task returns null and nothing is touched.
        if (null == task || task.getRewardState() != CommonState.UNDONE.getState()) {
            return null;
        }
        //2.验证目标是否符合
        TaskGoalImpl taskGoal = TaskService.getInstance().getTaskGoalImplByType(absTaskRes.getTargetType());
        int oldCount = task.getCount();
        int process = taskGoal.doEvent(event,absTaskRes,task.getCount());
        // If the goal leaves the count unchanged (the event did not match the target), null is
        // returned before any write or red-dot update.
        if (oldCount == process) {
            return null;
        }
        //3.更新任务完成情况
        task.setCount(process);
        if (taskGoal.checkFinish(absTaskRes,process)) {
            task.setRewardState(CommonState.FINISH.getState());
            // This is a virtual call, so the weekly subclass raises its own red-dot type here.
            updateRedDot(event.getRoleId());
        }
        return task;
    }

    @Override
    public void updateRedDot(long roleId) {
        RedDotService.getInstance().updateRedDotCache(roleId, RedDotType.DAILY_TASK);
    }

    @Override
    public int randomTaskNum() {
        TaskConfigRes config = ResManagerCollection.taskResManager.getTaskConfig();
        // A missing config yields 0 extra random tasks instead of failing.
        return null == config ? 0 : config.getDailyTaskNotFixedNum();
    }

    @Override
    public boolean needRefresh(long lastRefreshTime) {
        // Example: last refresh at 23:59 yesterday and now 00:01 are different days, so a refresh
        // is due.
        return !CalendarUtils.isTheSameDay(System.currentTimeMillis(),lastRefreshTime);
    }
}
