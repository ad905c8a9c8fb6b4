/*
 * Holds the task and activity-task tables loaded from JSON and, in initData, builds lookup indexes
 * from them. Daily, weekly, achievement, seven-day-mission and daily-recharge rows are merged into
 * one map by resId, which must be unique across all those tables, and the merged map is then
 * grouped by target type. Achievement rows are chained per group in ascending order, and
 * active-process rows are grouped by page and sorted by process. The derived maps stay empty until
 * initData runs, and every getter returns the live field rather than a copy.
 */
package com.syralor.blcx.domain.res.manager;

import com.cca.core.service.json.loader.JsonAnnotation;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;
import com.syralor.blcx.domain.res.res.activity.ActiveSevenMissionRes;
import com.syralor.blcx.domain.res.res.activity.DailyRechargePlanRes;
import com.syralor.blcx.domain.res.res.task.AchieveTaskRes;
import com.syralor.blcx.domain.res.res.task.ActiveProcessRes;
import com.syralor.blcx.domain.res.res.task.DailyTaskRes;
import com.syralor.blcx.domain.res.res.task.TaskConfigRes;
import com.syralor.blcx.domain.res.res.task.TaskRewardRes;
import com.syralor.blcx.domain.res.res.task.WeeklyTaskRes;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.task.TaskType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@ResManagerAnnotation
public class TaskResManager implements ResManager {
    @JsonAnnotation
    private TaskConfigRes taskConfig;
    /**
     * These tables are declared for the JSON loader with resId as the key attribute; taskRewardMap
     * uses Integer keys while the others use Long.
     */
    @JsonAnnotation(keys = "resId")
    private Map<Long, DailyTaskRes> dailyTaskMap = new HashMap<>();
    @JsonAnnotation(keys = "resId")
    private Map<Long, WeeklyTaskRes> weeklyTaskMap = new HashMap<>();
    @JsonAnnotation(keys = "resId")
    private Map<Long, AchieveTaskRes> achieveTaskMap = new HashMap<>();
    @JsonAnnotation(keys = "resId")
    private Map<Long, ActiveProcessRes> activeProcessMap = new HashMap<>();
    @JsonAnnotation(keys = "resId")
    private Map<Integer, TaskRewardRes> taskRewardMap = new HashMap<>();
    @JsonAnnotation(keys = "resId")
    private Map<Long, ActiveSevenMissionRes> activeSevenMissionMap = new HashMap<>();
    @JsonAnnotation(keys = "resId")
    private Map<Long, DailyRechargePlanRes> dailyRechargePlanMap = new HashMap<>();

    /**
     * Merged view of the five task kinds by resId, filled only by initData.
     */
    private Map<Long, AbsTaskRes> absTaskMap = new HashMap<>();
    // <targetType, Tasks>
    private Map<Integer, List<AbsTaskRes>> targetTypeTaskListMap = new HashMap<>();
    // <page, ActiveProcessResList>
    private Map<Integer, List<ActiveProcessRes>> pageActiveProcessListMap = new HashMap<>();
    // <resId, nextResId> 成就任务
    private Map<Long, Long> achieveNextTaskMap = new HashMap<>();
    // <group, resId> 成就任务初始resId
    private Map<Integer, Long> achieveGroupInitTaskMap = new HashMap<>();

    /**
     * Runs after the annotated maps are filled. The derived maps are never cleared, so a second
     * call on the same instance finds each resId already in absTaskMap and throws.
     */
    @Override
    public void initData() {
        // 每日任务
        dailyTaskMap.values().forEach(dailyTaskRes -> {
            // A hit here means an earlier task table already used this resId; loading stops with a
            // RuntimeException instead of letting one row silently replace another.
            if (this.absTaskMap.get(dailyTaskRes.getResId()) != null) {
                throw new RuntimeException("任务resId出现重复：" + dailyTaskRes.getResId());
            }
            this.absTaskMap.put(dailyTaskRes.getResId(), dailyTaskRes);
        });
        // 周常任务
        weeklyTaskMap.values().forEach(weeklyTaskRes -> {
            if (this.absTaskMap.get(weeklyTaskRes.getResId()) != null) {
                throw new RuntimeException("任务resId出现重复：" + weeklyTaskRes.getResId());
            }
            this.absTaskMap.put(weeklyTaskRes.getResId(), weeklyTaskRes);
        });
        // 成就任务 先按照Group分组
        Map<Integer, List<AchieveTaskRes>> achieveGroupTaskMap = new HashMap<>();
        // 成就任务
        achieveTaskMap.values().forEach(achieveTaskRes -> {
            if (this.absTaskMap.get(achieveTaskRes.getResId()) != null) {
                throw new RuntimeException("任务resId出现重复：" + achieveTaskRes.getResId());
            }
            this.absTaskMap.put(achieveTaskRes.getResId(), achieveTaskRes);
            achieveGroupTaskMap.computeIfAbsent(achieveTaskRes.getGroup(), (key) -> new ArrayList<>()).add(achieveTaskRes);
        });
        // 成就任务 Group排序
        achieveGroupTaskMap.entrySet().forEach(entry -> {
            int group = entry.getKey();
            // Sorted by order ascending into a new list, leaving the loaded map untouched.
            // Example: group 3 with rows 301 (order 2), 302 (order 1) and 303 (order 3) sorts to
            // 302, 301, 303.
            List<AchieveTaskRes> achieveTaskResList = entry.getValue().stream().sorted(Comparator.comparing(AchieveTaskRes::getOrder)).collect(Collectors.toList());
            // Each group list was created only when a row was added to it, so it is never empty
            // and get(0) cannot fail; in the example the group's first task is 302.
            achieveGroupInitTaskMap.put(group, achieveTaskResList.get(0).getResId());
            // 下一个
            for (int i = 0; i < achieveTaskResList.size() - 1; i++) {
                achieveNextTaskMap.put(achieveTaskResList.get(i).getResId(), achieveTaskResList.get(i + 1).getResId());
            }
        });
        // 积极性排序
        activeProcessMap.values().forEach(activeProcessRes -> pageActiveProcessListMap.computeIfAbsent(activeProcessRes.getPage(), (key) -> new ArrayList<>()).add(activeProcessRes));
        // Each page's list is sorted in place by process, lowest first.
        pageActiveProcessListMap.values().forEach(list -> list.sort(Comparator.comparing(ActiveProcessRes::getProcess)));
        // 七日活动任务
        activeSevenMissionMap.values().forEach(activeSevenMissionRes -> {
            if (this.absTaskMap.get(activeSevenMissionRes.getResId()) != null) {
                throw new RuntimeException("任务resId出现重复：" + activeSevenMissionRes.getResId());
            }
            this.absTaskMap.put(activeSevenMissionRes.getResId(), activeSevenMissionRes);
        });
        // 每日充值活动任务
        dailyRechargePlanMap.values().forEach(dailyRechargePlanRes -> {
            if (this.absTaskMap.get(dailyRechargePlanRes.getResId()) != null) {
                throw new RuntimeException("任务resId出现重复：" + dailyRechargePlanRes.getResId());
            }
            this.absTaskMap.put(dailyRechargePlanRes.getResId(), dailyRechargePlanRes);
        });
        // Must come after all five task tables are merged, or seven-day and daily-recharge tasks
        // would be missing here; each task lands in exactly one list, under its own targetType.
        absTaskMap.values().forEach(absTaskRes -> targetTypeTaskListMap.computeIfAbsent(absTaskRes.getTargetType(), (key) -> new ArrayList<>()).add(absTaskRes));
    }

    /**
     * Only DAILY_TASK is mapped; every other TaskType yields null, so callers must check the
     * result.
     */
    public Map<Long, ? extends AbsTaskRes> getTaskByType(TaskType taskType) {
        if (taskType == TaskType.DAILY_TASK) {
            return dailyTaskMap;
        } else {
            return null;
        }
    }

    public TaskConfigRes getTaskConfig() {
        return taskConfig;
    }

    public Map<Long, DailyTaskRes> getDailyTaskMap() {
        return dailyTaskMap;
    }

    public Map<Long, WeeklyTaskRes> getWeeklyTaskMap() {
        return weeklyTaskMap;
    }

    public Map<Long, AchieveTaskRes> getAchieveTaskMap() {
        return achieveTaskMap;
    }

    public Map<Long, ActiveProcessRes> getActiveProcessMap() {
        return activeProcessMap;
    }

    public Map<Integer, TaskRewardRes> getTaskRewardMap() {
        return taskRewardMap;
    }

    public Map<Long, ActiveSevenMissionRes> getActiveSevenMissionMap() {
        return activeSevenMissionMap;
    }

    public Map<Long, DailyRechargePlanRes> getDailyRechargePlanMap() {
        return dailyRechargePlanMap;
    }

    public Map<Long, AbsTaskRes> getAbsTaskMap() {
        return absTaskMap;
    }

    public Map<Integer, List<AbsTaskRes>> getTargetTypeTaskListMap() {
        return targetTypeTaskListMap;
    }

    public Map<Integer, List<ActiveProcessRes>> getPageActiveProcessListMap() {
        return pageActiveProcessListMap;
    }

    public Map<Long, Long> getAchieveNextTaskMap() {
        return achieveNextTaskMap;
    }

    public Map<Integer, Long> getAchieveGroupInitTaskMap() {
        return achieveGroupInitTaskMap;
    }
}
