/*
 * Pays out the reward of one finished task for the current role. The task is found in the role's
 * cached task map by resource id, and its state must be neither undone nor rewarded. It is then
 * marked rewarded, and the task logic for its configured type supplies the reward items, which
 * GoodsService grants. The task is saved, and the logic's after-reward and red dot hooks run
 * before the granted goods are returned.
 */
package com.syralor.blcx.handler.task;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdTaskMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.task.Task;
import com.syralor.blcx.domain.model.game.task.dao.TaskDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.abs.AbsTaskRes;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.TaskGetRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.system.CommonState;
import com.syralor.blcx.service.task.TaskService;
import com.syralor.blcx.service.task.logic.TaskLogicImpl;

import java.util.List;
import java.util.Map;

/**
 * 领取任务奖励请求
 *
 */
@HandlerAnnotation(messageId = 329303241, validate = TaskGetRewardHandlerValidate.class)
public class TaskGetRewardHandler extends GameBaseHandler<CmdTaskMsg.CmdTaskGetRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdTaskMsg.CmdTaskGetRewardReqMsg> context) {
        CmdTaskMsg.CmdTaskGetRewardReqMsg reqMsg = context.getMessage();
        Role role = context.getRole();
        long resId = reqMsg.getResId();
        List<CmdGameInfo.CmdGoods> cmdGoodsList = null;
        // The cache is keyed by role id and each role's map by task resource id, the same id used
        // for the task configuration lookup below.
        Map<Long, Task> taskMap = CacheFactory.taskCache.get(role.getId());
        Task task = taskMap.get(resId);
        if (task == null) {
            context.error("任务不存在");
            return;
        }
        // Undone and rewarded are the only states turned away; any other reward state is taken as
        // claimable.
        if (task.getRewardState() == CommonState.UNDONE.getState()) {
            context.error("任务未完成");
            return;
        }
        if (task.getRewardState() == CommonState.REWARDED.getState()) {
            context.error("任务奖励已领取");
            return;
        }
        // The task shows rewarded in memory before the goods are granted, and it is saved only
        // after GoodsService.complete has run.
        task.setRewardState(CommonState.REWARDED.getState());

        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        AbsTaskRes absTaskRes = taskResManager.getAbsTaskMap().get(resId);
        TaskLogicImpl taskLogic = TaskService.getInstance().getTaskLogicImplByType(absTaskRes.taskType().getType());
        GoodsService goodsService = new GoodsService(role);
        List<ResItem> rewardList = taskLogic.getReward(role.getId(),resId);
        goodsService.gain(1,rewardList);
        goodsService.complete(context);
        TaskDao.instance.update(task);
        cmdGoodsList = goodsService.getCmdGoodsList();
        // Both hooks run after the task has been marked rewarded and saved, and they get only the
        // role id and resource id.
        taskLogic.afterReward(role.getId(),resId);
        taskLogic.updateRedDot(role.getId());
        CmdTaskMsg.CmdTaskGetRewardRspMsg.Builder rsp = CmdTaskMsg.CmdTaskGetRewardRspMsg.newBuilder();
        if (cmdGoodsList != null) {
            rsp.addAllTlCmdGoods(cmdGoodsList);
        }
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
