/*
 * Pays out one finished daily-recharge task. It loads the role's activity under key 1001005L and
 * parses its JSON into a DailyRechargeDetail. It checks that the requested task is in the FINISH
 * state and moves it to REWARDED. It then writes the detail back, persists it, grants the task's
 * rewards and replies with them. The reward list comes from the task logic for
 * DAILY_RECHARGE_ACT_TASK, not from the activity detail.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.detail.ActTaskDetail;
import com.syralor.blcx.domain.model.game.roleActivity.detail.DailyRechargeDetail;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivityDayRechargeRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.TaskType;
import com.syralor.blcx.service.task.logic.TaskLogicImpl;

import java.util.List;
import java.util.Map;

@HandlerAnnotation(messageId = 1382598772, validate = ActivityDayRechargeRewardHandlerValidate.class)
public class ActivityDayRechargeRewardHandler extends GameBaseHandler<CmdActivityMsg.CmdActivityDayRechargeRewardReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivityDayRechargeRewardReqMsg> context) {
        CmdActivityMsg.CmdActivityDayRechargeRewardReqMsg reqMsg = context.getMessage();
        long resId = reqMsg.getResId();
        Role role = context.getRole();
        // Requires an activity under 1001005L in the role's cache, because its content is parsed
        // next.
        RoleActivity activity = CacheFactory.roleActivityCache.get(role.getId()).get(1001005L);

        DailyRechargeDetail detail;
        try {
            detail = JsonHelper.readValue(activity.getContent(), DailyRechargeDetail.class);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
            context.error("数据异常");
            return;
        }

        // Task entries are keyed by the long resId from the request, so an unknown id is treated
        // as a configuration error.
        Map<Long, ActTaskDetail> actTaskDetailMap = detail.getActTaskDetailMap();
        if (!actTaskDetailMap.containsKey(resId)) {
            context.error("配置错误");
            return;
        }

        ActTaskDetail actTaskDetail = actTaskDetailMap.get(resId);
        // Only a task exactly in FINISH may be claimed; a task not yet finished or already
        // REWARDED gets the same error.
        if (actTaskDetail.getState() != CommonState.FINISH.getState()) {
            context.error("任务未完成或已领奖");
            return;
        }

        // The FINISH to REWARDED transition is what makes the claim one-time: a second request for
        // the same resId fails the check above.
        actTaskDetail.setState(CommonState.REWARDED.getState());
        try {
            activity.setContent(JsonHelper.toJson(detail));
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }

        // The updated JSON is persisted before rewards are granted.
        RoleActivityDao.instance.update(activity);

        // 发放奖励
        TaskLogicImpl taskLogic = TaskService.getInstance().getTaskLogicImplByType(TaskType.DAILY_RECHARGE_ACT_TASK.getType());
        List<ResItem> reward = taskLogic.getReward(role.getId(), resId);
        GoodsService goodsService = new GoodsService(role);
        // The same reward list is granted here and echoed in the reply below.
        goodsService.gain(1, reward);
        goodsService.complete(context);

        // 更新消息
        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(activity));

        // 回复消息
        CmdActivityMsg.CmdActivityDayRechargeRewardRspMsg.Builder rsp = CmdActivityMsg.CmdActivityDayRechargeRewardRspMsg.newBuilder();
        // Each reward is copied into a CmdGoods with its resId, quantity as text and quality.
        for (ResItem resItem : reward) {
            CmdGameInfo.CmdGoods.Builder goodBuilder = CmdGameInfo.CmdGoods.newBuilder();
            goodBuilder.setResId(resItem.getResId());
            goodBuilder.setNumber(resItem.getNumber().toString());
            goodBuilder.setQuality(resItem.getQuality());
            rsp.addTlCmdGoods(goodBuilder.build());
        }
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
