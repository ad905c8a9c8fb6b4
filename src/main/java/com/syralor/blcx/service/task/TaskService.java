/*
 * Builds and refreshes each role's task lists from configured task resources, keeping the per-role
 * task cache and the database in step. initTaskSystem scans the package for annotated goal and
 * logic implementations and registers them by type, so it must run before updateTask or addTask
 * look up a logic handler. updateTask creates a role's bookkeeping record on first use. Otherwise
 * it asks the type's logic whether the batch is stale and, if so, replaces it through deleteTask
 * then addTask. getInfo reads the cached tasks back for the client, filtered by task type.
 */
package com.syralor.blcx.service.task;

import com.cca.core.service.util.ResolverUtils;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdTaskInfo;
import com.syralor.blcx.common.utils.RandomUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;
import com.syralor.blcx.domain.model.game.taskCreate.TaskCreate;
import com.syralor.blcx.domain.model.game.taskCreate.TaskExtendData;
import com.syralor.blcx.domain.model.game.taskCreate.dao.TaskCreateDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.task.abs.AbsRandomTaskRes;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.task.goal.TaskGoalAnnotation;
import com.syralor.blcx.service.task.goal.TaskGoalImpl;
import com.syralor.blcx.service.task.logic.TaskLogicAnnotation;
import com.syralor.blcx.service.task.logic.TaskLogicImpl;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskService {
    private static final Logger logger = LoggerFactory.getLogger(TaskService.class);
    /**
     * Holder idiom: the singleton is built on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class ServiceHolder{
        private static final TaskService instance = new TaskService();
    }

    public static TaskService getInstance() {
        return ServiceHolder.instance;
    }

    /**
     * Goal handlers keyed by the value each returns from goalType(); a later class with the same
     * key replaces an earlier one, and only initTaskSystem fills this map.
     */
    private static final Map<Integer, TaskGoalImpl> TASK_GOAL_MAP = new HashMap<>();

    /**
     * Logic handlers keyed by taskType() and filled the same way; updateTask and addTask read them
     * here, so a task type with no registered handler gives null.
     */
    private static final Map<Integer, TaskLogicImpl> TASK_LOGIC_MAP = new HashMap<>();

    public void initTaskSystem(){
        Set<Class<?>> taskGaolClasses = ResolverUtils.find(TaskService.class.getPackageName(),
                clazz -> !Modifier.isAbstract(clazz.getModifiers()) && TaskGoalImpl.class.isAssignableFrom(clazz) && clazz.getAnnotation(TaskGoalAnnotation.class)!=null);
        // A class that has no public no-arg constructor, or throws while being built, is logged
        // and skipped, so the remaining classes still register.
        for (Class<?> clazz : taskGaolClasses) {
            try {
                TaskGoalImpl taskGoal = (TaskGoalImpl) clazz.getConstructor().newInstance();
                TASK_GOAL_MAP.put(taskGoal.goalType(),taskGoal);
            } catch (Exception e) {
                logger.error(e.getMessage(),e);
            }
        }

        Set<Class<?>> taskLogicClasses = ResolverUtils.find(TaskService.class.getPackageName(),
                clazz -> !Modifier.isAbstract(clazz.getModifiers()) && TaskLogicImpl.class.isAssignableFrom(clazz) && clazz.getAnnotation(TaskLogicAnnotation.class)!=null);
        for (Class<?> clazz : taskLogicClasses) {
            try {
                TaskLogicImpl taskLogic = (TaskLogicImpl) clazz.getConstructor().newInstance();
                TASK_LOGIC_MAP.put(taskLogic.taskType(),taskLogic);
            } catch (Exception e) {
                logger.error(e.getMessage(),e);
            }
        }
    }

    public TaskGoalImpl getTaskGoalImplByType(int taskGoalType){
        return TASK_GOAL_MAP.get(taskGoalType);
    }

    public TaskLogicImpl getTaskLogicImplByType(int taskType){
        return TASK_LOGIC_MAP.get(taskType);
    }

    /**
     * Walks every cached task of the role and keeps only those whose resource's task type number
     * equals taskType. It copies resource id, progress count and reward state into client
     * messages, in the cache map's iteration order.
     */
    public List<CmdTaskInfo.CmdTask> getInfo(Role role,int taskType){
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(role.getId());
        List<CmdTaskInfo.CmdTask> list = new ArrayList<>();
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        for (Task task : taskMap.values()) {
            AbsTaskRes absTaskRes = taskResManager.getAbsTaskMap().get(task.getResId());
            if(absTaskRes.taskType().getType()!=taskType){
                continue;
            }
            CmdTaskInfo.CmdTask.Builder taskBuilder = CmdTaskInfo.CmdTask.newBuilder();
            taskBuilder.setResId(task.getResId());
            taskBuilder.setCount(task.getCount());
            taskBuilder.setRewardState(CmdGameInfo.CmdCommonState.valueOf(task.getRewardState()));
            list.add(taskBuilder.build());
        }
        return list;
    }

    /**
     * Runs updateTask for each type flagged as common (daily, weekly and achievement here), so the
     * types flagged false are left untouched.
     */
    public void resetCommonTask(long roleId) {
        for (TaskType taskType : TaskType.getCommonTaskType()) {
            updateTask(roleId,taskType);
        }
    }

    public void updateTask(long roleId,TaskType taskType) {
        // Read once, so the new or refreshed record stores the same instant at which its batch was
        // generated.
        long curTimeMillis = System.currentTimeMillis();
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        List<AbsTaskRes> taskResList = taskResManager.getAbsTaskMap().values().stream()
                .filter(taskRes -> taskRes.taskType() == taskType).collect(Collectors.toList());
        Map<Integer, TaskCreate> map = CacheFactory.taskCreateCaChe.get(roleId);
        // First call for this type: the record is created, cached and inserted, then the full
        // batch is generated, and the method returns without any staleness check.
        if(!map.containsKey(taskType.getType())){
            TaskCreate taskCreate = new TaskCreate();
            taskCreate.setType(taskType.getType());
            taskCreate.setRoleId(roleId);
            taskCreate.setTime(curTimeMillis);
            TaskExtendData taskExtendData = new TaskExtendData();
            // Achievement tasks also seed per-group progress from the resource manager's
            // group-to-initial-task map before the record is saved.
            if(taskType==TaskType.ACHIEVEMENT_TASK){
                Map<Integer, Long> groupTaskProcessMap = taskExtendData.getGroupTaskProcessMap();
                //初始化成就任务组的初始任务对应的任务进度
                taskResManager.getAchieveGroupInitTaskMap().entrySet().forEach(entry -> groupTaskProcessMap.put(entry.getKey(),entry.getValue()));
            }
            taskCreate.setExtendData(taskExtendData);
            map.put(taskType.getType(),taskCreate);
            TaskCreateDao.instance.insert(taskCreate);
            addTask(roleId,taskResList,taskType);
            return;
        }
        TaskCreate taskCreate = map.get(taskType.getType());
        TaskLogicImpl taskLogic = getTaskLogicImplByType(taskType.getType());
        // When the stored creation time is stale, old tasks of this type are removed before new
        // ones are added. The time is then moved forward so the next call sees a fresh batch.
        if(taskLogic.needRefresh(taskCreate.getTime())){
            deleteTask(roleId,taskType);
            addTask(roleId,taskResList,taskType);
            taskCreate.setTime(curTimeMillis);
            TaskCreateDao.instance.update(taskCreate);
        }
    }

    /**
     * Removes, through the iterator, every cached task whose resource belongs to taskType, which
     * avoids a ConcurrentModificationException. It collects their ids for one batched database
     * delete.
     */
    public void deleteTask(long roleId,TaskType taskType){
        List<Long> resIdList = new ArrayList<>();
        Map<Long, AbsTaskRes> absTaskMap = ResManagerCollection.taskResManager.getAbsTaskMap();
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(roleId);
        Iterator<Map.Entry<Long, Task>> iterator = taskMap.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<Long,Task> entry = iterator.next();
            if(absTaskMap.get(entry.getKey()).taskType()==taskType){
                iterator.remove();
                resIdList.add(entry.getKey());
            }
        }
        TaskDao.instance.deleteByRoleIdInResId(roleId,resIdList);
    }

    /**
     * Creates one task per resource with a count of 0 in the undone state. Random-task resources
     * whose fixed value is not 1 are pooled, and only a weighted draw from that pool is added.
     * Every new task goes into the role's cache, overwriting any entry with the same resource id,
     * and all are inserted in one call.
     */
    public void addTask(long roleId, List<? extends AbsTaskRes> taskResCollection, TaskType taskType){
        Map<Long, Task> map = CacheFactory.taskCache.get(roleId);
        List<Task> taskList = new ArrayList<>();
        List<AbsRandomTaskRes> randomTaskResList = new ArrayList<>();
        for (AbsTaskRes absTaskRes : taskResCollection) {
            // Non-random resources, and random ones marked fixed with 1, are always added.
            if(absTaskRes instanceof AbsRandomTaskRes absRandomTaskRes){
                if (absRandomTaskRes.getFixed()!=1) {
                    randomTaskResList.add(absRandomTaskRes);
                    continue;
                }
            }
            Task task = new Task();
            task.setRoleId(roleId);
            task.setResId(absTaskRes.getResId());
            task.setCount(0);
            task.setRewardState(CommonState.UNDONE.getState());
            taskList.add(task);
            map.put(task.getResId(),task);
        }

        if(randomTaskResList.size() > 0){
            TaskLogicImpl taskLogic = TaskService.getInstance().getTaskLogicImplByType(taskType.getType());
            // The logic handler registered for taskType decides how many pooled resources to draw,
            // weighted by each resource's getWeight.
            int randomSize = taskLogic.randomTaskNum();
            List<AbsRandomTaskRes> randomTaskList = RandomUtils.randomNotPutBack(randomTaskResList, AbsRandomTaskRes::getWeight, randomSize);
            for (AbsRandomTaskRes absRandomTaskRes : randomTaskList) {
                Task task = new Task();
                task.setRoleId(roleId);
                task.setResId(absRandomTaskRes.getResId());
                task.setCount(0);
                task.setRewardState(CommonState.UNDONE.getState());
                taskList.add(task);
                map.put(task.getResId(),task);
            }
        }

        // Cache entries are written before this insert, so the cache already holds the tasks even
        // if the insert fails.
        TaskDao.instance.insert(taskList);
    }


}
