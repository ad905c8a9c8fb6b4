/*
 * Advances task progress for incoming events and resets daily and weekly task activity.
 * updateTaskProcess maps the event type to task goal types and asks the logic implementation of
 * each matching config's task type to update progress. It then saves the returned Task and
 * RoleActivity objects in two batch updates. The other handlers reset common tasks and the role's
 * daily and weekly active points on login events.
 */
package com.syralor.blcx.service.system.event.listener;

import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.system.event.EventListener;
import com.syralor.blcx.service.system.event.EventType;
import com.syralor.blcx.service.task.TaskGoalType;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.TaskType;
import com.syralor.blcx.service.task.logic.TaskLogicImpl;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskListener implements ListenerImpl {


    @EventListener(value = {}, order = 100)
    public void updateTaskProcess(BaseEvent baseEvent) {
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        Set<TaskGoalType> taskGoalTypes = TaskGoalType.getTaskGoalTypesByEvent(baseEvent.eventType());

        List<Object> dbObjList = new ArrayList<>();
        for (TaskGoalType taskGoalType : taskGoalTypes) {
            // Task configs are grouped by goal type, and a goal type with no configs is skipped.
            List<AbsTaskRes> absTaskResList = taskResManager.getTargetTypeTaskListMap().get(taskGoalType.getType());

            if (absTaskResList == null) {
                continue;
            }

            for (AbsTaskRes absTaskRes : absTaskResList) {
                TaskType taskType = TaskType.getTaskType(absTaskRes.taskType().getType());

                // Configs whose task type is not a known TaskType are skipped, so no logic
                // implementation is looked up for them.
                if (taskType == null) {
                    continue;
                }

                TaskLogicImpl taskLogic = TaskService.getInstance().getTaskLogicImplByType(taskType.getType());

                Object dbObj = taskLogic.updateTaskProcess(absTaskRes,baseEvent);

                // Only non-null results returned by the logic are kept for saving.
                if (dbObj != null) {
                    dbObjList.add(dbObj);
                }
            }
        }

        List<Task> taskList = new ArrayList<>();
        List<RoleActivity> roleActivityList = new ArrayList<>();

        // Collected objects are split by runtime type, and anything that is neither Task nor
        // RoleActivity is dropped. Each list is saved in one batch, and only when it is non-empty.
        for (Object dbObj : dbObjList) {

            if (dbObj instanceof Task task) {
                taskList.add(task);
            }

            if (dbObj instanceof RoleActivity roleActivity) {
                roleActivityList.add(roleActivity);
            }
        }

        if (taskList.size() > 0) {
            TaskDao.instance.update(taskList);
        }

        if (roleActivityList.size() > 0) {
            RoleActivityDao.instance.update(roleActivityList);
        }
    }

    @EventListener(EventType.FakeRoleLoginEvent)
    public void resetCommonTask(BaseEvent baseEvent){
        TaskService.getInstance().resetCommonTask(baseEvent.getRoleId());
    }

    @EventListener({EventType.RoleLoginEvent,EventType.FakeRoleLoginEvent})
    public void resetRoleActive(BaseEvent baseEvent){
        boolean change = false;
        Role role = CacheFactory.roleCache.get(baseEvent.getRoleId());
        long curTimeMillis = System.currentTimeMillis();

        // The daily and weekly windows are checked independently against their own update times.
        // Example: if the daily time is from yesterday but still falls in this week, only the
        // daily counters and time reset.
        if (!CalendarUtils.isTheSameDay(curTimeMillis, role.getDailyActiveUpdateTime())) {
            role.setDailyActive(0);
            role.setDailyActiveTake(0);
            role.setDailyActiveUpdateTime(curTimeMillis);
            change = true;
        }

        if (!CalendarUtils.isTheSameWeek(curTimeMillis, role.getWeeklyActiveUpdateTime())) {
            role.setWeeklyActive(0);
            role.setWeeklyActiveTake(0);
            role.setWeeklyActiveUpdateTime(curTimeMillis);
            change = true;
        }
        // The role is saved once if either window rolled over.
        if (change){
            RoleDao.instance.update(role);
            Session session = GameSessionFactory.factory.getSession(role.getId());
            // Only FakeRoleLoginEvent pushes the four active fields to the client; a
            // RoleLoginEvent saves the reset without this field update.
            if (session != null && baseEvent.eventType() != EventType.RoleLoginEvent){
                session.broadCaches(CmdRoleBuild.instance.fieldCacheBuild(role,
                        Map.of(18,role.getDailyActive(),
                                19,role.getDailyActiveTake(),
                                20,role.getWeeklyActive(),
                                21,role.getWeeklyActiveTake())).build());
            }
        }
    }
}
