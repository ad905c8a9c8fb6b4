/*
 * Advances seven-day activity quests, which live as JSON inside the role's activity record rather
 * than as Task entries. It loads the role's activity under a fixed key and checks the current time
 * against the open window computed by ActivityService. It parses the content into SevenDaysDetail
 * and, for every day whose quest map holds this task id in the UNDONE state, applies the goal's
 * doEvent and checkFinish. It then writes the whole detail back into the record and pushes the
 * record to the role's session if one is connected. Rewards come from the seven-day mission
 * config, and finishing a quest raises no red dot.
 */
package com.syralor.blcx.service.task.logic;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.SevenDaysQuestOfDay;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.activity.ActiveSevenMissionRes;
import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.activity.ActivityService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.TaskType;
import com.syralor.blcx.service.task.goal.TaskGoalImpl;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskLogicAnnotation
public class SevenDayActTaskLogic extends AbsTaskLogic {
    private static final Logger logger = LoggerFactory.getLogger(SevenDayActTaskLogic.class);
    @Override
    public int taskType() {
        return TaskType.SEVEN_DAY_ACT_TASK.getType();
    }


    @Override
    public Object updateTaskProcess(AbsTaskRes absTaskRes, BaseEvent event) {
        // 1 判断是否七日活动就在
        RoleActivity roleActivity = CacheFactory.roleActivityCache.get(event.getRoleId()).get(1001001L);
        ActivityOpenRes activityOpenRes = ResCollection.activityOpen.get(roleActivity.getResId());
        // 是否在开启时间内
        List<Long> openTime= ActivityService.changTime(roleActivity.getActivityType(),roleActivity.getRoleId(),activityOpenRes,roleActivity.getTime());
        // Index 0 is the window start and index 1 the end, both inclusive; outside the window the
        // event is ignored and null is returned.
        if(System.currentTimeMillis() < openTime.get(0)  || System.currentTimeMillis() >openTime.get(1)){
            return null;
        }
        try {
            SevenDaysDetail detail = JsonHelper.readValue(roleActivity.getContent(), SevenDaysDetail.class);
            // The same quest id can appear in several day maps, and each UNDONE occurrence
            // advances independently.
            for (Map<Long, SevenDaysQuestOfDay> map : detail.getQuestData().values()) {
                SevenDaysQuestOfDay sevenDaysQuestOfDay = map.get(absTaskRes.getResId());
                if (null == sevenDaysQuestOfDay || sevenDaysQuestOfDay.getState() != CommonState.UNDONE.getState()) {
                    continue;
                }
                TaskGoalImpl taskGoal = TaskService.getInstance().getTaskGoalImplByType(absTaskRes.getTargetType());
                // Unlike the daily path, there is no early exit when the count is unchanged, so
                // the content is re-serialized and pushed anyway.
                int process = taskGoal.doEvent(event, absTaskRes, sevenDaysQuestOfDay.getCount());
                sevenDaysQuestOfDay.setCount(process);
                if (taskGoal.checkFinish(absTaskRes, process)) {
                    sevenDaysQuestOfDay.setState(CommonState.FINISH.getState());
                    updateRedDot(event.getRoleId());
                }
                // Serializing inside the loop keeps the stored content current after each matched
                // day, not only at the end.
                roleActivity.setContent(JsonHelper.toJson(detail));
                //推送前端更新
                Session session = GameSessionFactory.factory.getSession(event.getRoleId());
                // With no connected session the change stays only in the cached record.
                if (null != session) {
                    session.broadCaches(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity).build());
                }
            }
        } catch (JsonProcessingException e) {
            // A parse or serialize failure is only logged, and the record is still returned.
            logger.error(e.getMessage(),e);
        }
        // The activity record is returned even when no quest matched, unlike the daily logic,
        // which returns null for no change.
        return roleActivity;
    }

    @Override
    public void updateRedDot(long roleId) {

    }

    @Override
    public List<ResItem> getReward(long roleId, long resId) {
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        // Rewards are keyed only by the mission resId; roleId is not used.
        ActiveSevenMissionRes activeSevenMissionRes = taskResManager.getActiveSevenMissionMap().get(resId);
        return activeSevenMissionRes.getRewardList();
    }
}
