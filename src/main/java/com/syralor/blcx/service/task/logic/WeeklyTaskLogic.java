/*
 * Weekly tasks reuse DailyTaskLogic's event-driven progress and change only four things. These are
 * the type code, the red-dot category raised on completion, the config field that sets how many
 * extra random tasks to draw and the refresh period.
 */
package com.syralor.blcx.service.task.logic;

import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.task.TaskConfigRes;
import com.syralor.blcx.service.reddot.RedDotService;
import com.syralor.blcx.service.task.TaskType;

@TaskLogicAnnotation
public class WeeklyTaskLogic extends DailyTaskLogic {
    @Override
    public int taskType() {
        return TaskType.WEEKLY_TASK.getType();
    }

    @Override
    public void updateRedDot(long roleId) {
        RedDotService.getInstance().updateRedDotCache(roleId, RedDotType.WEEKLY_TASK);
    }

    @Override
    public int randomTaskNum() {
        TaskConfigRes config = ResManagerCollection.taskResManager.getTaskConfig();
        // As with daily tasks, a missing config means 0 extra random tasks.
        return null == config ? 0 : config.getWeeklyTaskNotFixedNum();
    }

    @Override
    public boolean needRefresh(long lastRefreshTime) {
        // Refresh is due once now and the last refresh fall in different weeks as judged by
        // CalendarUtils, so regeneration is weekly rather than daily.
        return !CalendarUtils.isTheSameWeek(System.currentTimeMillis(), lastRefreshTime);
    }
}
