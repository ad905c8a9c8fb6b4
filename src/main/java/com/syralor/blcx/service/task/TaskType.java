/*
 * Enumerates task categories by number and flags which are common. Static maps built at class load
 * give lookup by number and the list of common types used when tasks are reset.
 */
package com.syralor.blcx.service.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TaskType {
    /**
     * 日常任务
     */
    DAILY_TASK(0,true),
    /**
     * 周常任务
     */
    WEEKLY_TASK(1,true),
    /**
     * 成就任务
     */
    ACHIEVEMENT_TASK(2,true),
    /**
     * 7日活动任务
     */
    SEVEN_DAY_ACT_TASK(3,false),

    /**
     * 每日累计充值活动任务
     */
    DAILY_RECHARGE_ACT_TASK(4,false),

    ;

    private final int type;

    /**
     * 是否是通用任务
     */
    private final boolean commonTask;

    private static final Map<Integer, TaskType> TASK_TYPE_MAP = new HashMap<>();

    /**
     * Grouped by the commonTask flag; getCommonTaskType returns the stored true list itself, not a
     * copy.
     */
    private static final Map<Boolean,List<TaskType>> COMMON_TASK_TYPE_MAP = new HashMap<>();

    static {
        for (TaskType taskType : values()) {
            TASK_TYPE_MAP.put(taskType.getType(),taskType);
            COMMON_TASK_TYPE_MAP.computeIfAbsent(taskType.commonTask,k -> new ArrayList<>()).add(taskType);
        }
    }

    TaskType(int type,boolean commonTask) {
        this.type = type;
        this.commonTask = commonTask;
    }

    /**
     * Returns null for a number no constant declares, for example 5.
     */
    public static TaskType getTaskType(int type){
        return TASK_TYPE_MAP.get(type);
    }

    public static List<TaskType> getCommonTaskType(){
        return COMMON_TASK_TYPE_MAP.get(true);
    }

    public int getType() {
        return type;
    }

    public boolean isCommonTask() {
        return commonTask;
    }
}
