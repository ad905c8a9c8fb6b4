/*
 * Task logic for the daily recharge activity. Its progress lives in the JSON content of the role's
 * DayRecharge activity rather than in task records. updateTaskProcess checks that the activity
 * exists and is open, parses the detail, and lets the goal implementation advance an undone task.
 * It then marks the task finished when the goal says so, writes the JSON back and pushes the
 * activity to an online client. It returns the activity after a change, or null when nothing
 * changed.
 */
package com.syralor.blcx.service.task.logic;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.ActivityCollection;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ActTaskDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.DailyRechargeDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.service.activity.ActivityService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.system.event.BaseEvent;
import com.syralor.blcx.service.task.TaskGoalType;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.TaskType;
import com.syralor.blcx.service.task.goal.TaskGoalImpl;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 每日充值活动任务，进度存于角色活动1001005的DailyRechargeDetail
 */
@TaskLogicAnnotation
public class DailyRechargeActTaskLogic extends AbsTaskLogic {
    private static final Logger logger = LoggerFactory.getLogger(DailyRechargeActTaskLogic.class);

    @Override
    public int taskType() {
        return TaskType.DAILY_RECHARGE_ACT_TASK.getType();
    }

    @Override
    public Object updateTaskProcess(AbsTaskRes absTaskRes, BaseEvent event) {
        // The role's activity map must be cached; only a missing DayRecharge entry is handled, by
        // returning null.
        RoleActivity roleActivity = CacheFactory.roleActivityCache.get(event.getRoleId()).get(ActivityCollection.DayRecharge);
        if (roleActivity == null) {
            return null;
        }
        // 是否在开启时间内
        List<Long> openTime = ActivityService.changTime(roleActivity.getActivityType(), roleActivity.getRoleId(),
                ResCollection.activityOpen.get(roleActivity.getResId()), roleActivity.getTime());
        long now = System.currentTimeMillis();
        // openTime holds the start and end times, and both bounds are inclusive, so a recharge
        // exactly at the end still counts.
        if (now < openTime.get(0) || now > openTime.get(1)) {
            return null;
        }
        try {
            // The detail is parsed afresh from the content each time. Changes made to it only
            // persist when the content is rewritten below.
            DailyRechargeDetail detail = JsonHelper.readValue(roleActivity.getContent(), DailyRechargeDetail.class);
            ActTaskDetail actTaskDetail = detail.getActTaskDetailMap() == null ? null : detail.getActTaskDetailMap().get(absTaskRes.getResId());
            // Only tasks still in the UNDONE state advance; a task in any other state keeps its
            // count.
            if (actTaskDetail == null || actTaskDetail.getState() != CommonState.UNDONE.getState()) {
                return null;
            }
            // 多日累计充值：每天只计一次
            if (absTaskRes.getTargetType() == TaskGoalType.ActTotalDayRecharge.getType()) {
                // The stored content may lack the day-stamp map, so an empty one is created before
                // use.
                if (detail.getTotalRechargeDayUpdateTimeMap() == null) {
                    detail.setTotalRechargeDayUpdateTimeMap(new HashMap<>());
                }
                Long lastTime = detail.getTotalRechargeDayUpdateTimeMap().get(absTaskRes.getResId());
                // Comparing with the last stamp limits this goal to one step per calendar day, so
                // two recharges on the same day advance it only once.
                if (lastTime != null && CalendarUtils.isTheSameDay(now, lastTime)) {
                    return null;
                }
                // The stamp is saved only if progress then changes, because the content is
                // rewritten only after the check below.
                detail.getTotalRechargeDayUpdateTimeMap().put(absTaskRes.getResId(), now);
            }
            TaskGoalImpl taskGoal = TaskService.getInstance().getTaskGoalImplByType(absTaskRes.getTargetType());
            int process = taskGoal.doEvent(event, absTaskRes, actTaskDetail.getCount());
            // Unchanged progress means nothing to save or push, so returning early skips both the
            // write and the client update.
            if (process == actTaskDetail.getCount()) {
                return null;
            }
            actTaskDetail.setCount(process);
            // Once the goal is reached the state becomes FINISH, and the UNDONE check above then
            // stops any further counting.
            if (taskGoal.checkFinish(absTaskRes, process)) {
                actTaskDetail.setState(CommonState.FINISH.getState());
                updateRedDot(event.getRoleId());
            }
            // Serializing the detail back into the content persists the new count, the state and
            // the day stamp together.
            roleActivity.setContent(JsonHelper.toJson(detail));
            //推送前端更新
            Session session = GameSessionFactory.factory.getSession(event.getRoleId());
            if (null != session) {
                // Roles without a session get no push, but their activity object has already been
                // updated.
                session.broadCaches(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity).build());
            }
        } catch (JsonProcessingException e) {
            // A JSON failure on read or write is logged, and the activity content stays as it was.
            logger.error(e.getMessage(), e);
            return null;
        }
        return roleActivity;
    }

    @Override
    public void updateRedDot(long roleId) {

    }

    /**
     * Rewards come from the daily recharge plan config instead of the taskReward table used by the
     * base class.
     */
    @Override
    public List<ResItem> getReward(long roleId, long resId) {
        // Throws if resId has no daily recharge plan config.
        return ResManagerCollection.taskResManager.getDailyRechargePlanMap().get(resId).getRewardList();
    }
}
