/*
 * Grants the active-point milestone rewards that a role has reached but not yet claimed on one
 * page, then records the new claimed mark. The handler looks up the page's milestone list and
 * compares each milestone with the role's current and already-claimed active points. It gathers
 * the reward items of each newly reached milestone, then saves the role and refreshes the matching
 * red dot. Finally it grants the items through GoodsService and replies with the granted goods and
 * the updated claimed fields.
 */
package com.syralor.blcx.handler.task;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdTaskMsg;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.domain.res.res.task.ActiveProcessRes;
import com.syralor.blcx.domain.res.res.task.TaskRewardRes;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.TakeActiveRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.reddot.RedDotService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 领取活跃度奖励请求
 *
 */
@HandlerAnnotation(messageId = 1875270951, validate = TakeActiveRewardHandlerValidate.class)
public class TakeActiveRewardHandler extends GameBaseHandler<CmdTaskMsg.CmdTakeActiveRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdTaskMsg.CmdTakeActiveRewardReqMsg> context) {
        CmdTaskMsg.CmdTakeActiveRewardReqMsg reqMsg = context.getMessage();
        int page = reqMsg.getPage();
        TaskResManager taskResManager = ResManagerCollection.taskResManager;
        // A page missing from the resource map ends the request with an error before any role
        // state is read or changed.
        List<ActiveProcessRes> activeProcessResList = taskResManager.getPageActiveProcessListMap().get(page);
        if (activeProcessResList == null) {
            context.error("活跃度页签不存在");
            return;
        }
        Role role = context.getRole();
        List<ResItem> rewardList = new ArrayList<>();
        // Page 0 reads the daily counters; every other page found in the map reads the weekly
        // ones.
        int active = page == 0 ? role.getDailyActive() : role.getWeeklyActive();
        int activeTake = page == 0 ? role.getDailyActiveTake() : role.getWeeklyActiveTake();
        // Milestones are claimed in list order, and one counts only if its process lies in
        // (activeTake, active]. E.g. active 50, activeTake 20, processes 20, 40, 60: 40 is claimed
        // and activeTake becomes 40, while 60 is skipped. A later entry at or below an already
        // claimed process is also skipped.
        for (ActiveProcessRes activeProcessRes : activeProcessResList) {
            if (activeProcessRes.getProcess() > activeTake && activeProcessRes.getProcess() <= active) {
                activeTake = activeProcessRes.getProcess();
                int reward = activeProcessRes.getReward();
                // A reward id of 0 moves the claimed mark forward without adding items.
                if (reward!=0) {
                    rewardList.addAll(((TaskRewardRes) taskResManager.getTaskRewardMap().get(reward)).getReward());
                }
            }
        }
        // The claimed mark is stored and saved even when no milestone was newly reached; it then
        // keeps its old value.
        if (page == 0) {
            role.setDailyActiveTake(activeTake);
            RoleDao.instance.update(role);
            RedDotService.getInstance().updateRedDotCache(role.getId(), RedDotType.DAILY_TASK);
        }else {
            role.setWeeklyActiveTake(activeTake);
            RoleDao.instance.update(role);
            RedDotService.getInstance().updateRedDotCache(role.getId(), RedDotType.WEEKLY_TASK);
        }
        GoodsService goodsService = new GoodsService(role);
        goodsService.gain(1,rewardList);
        goodsService.complete(context);
        List<CmdGameInfo.CmdGoods> cmdGoodsList = goodsService.getCmdGoodsList();
        // 19: daily active taken, 21: weekly active taken
        context.addCmdCache(CmdRoleBuild.instance.fieldCacheBuild(role,Map.of(
                19,role.getDailyActiveTake(),
                21,role.getWeeklyActiveTake()
        )));
        CmdTaskMsg.CmdTakeActiveRewardRspMsg.Builder rsp = CmdTaskMsg.CmdTakeActiveRewardRspMsg.newBuilder();
        rsp.addAllTlCmdGoods(cmdGoodsList);
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
