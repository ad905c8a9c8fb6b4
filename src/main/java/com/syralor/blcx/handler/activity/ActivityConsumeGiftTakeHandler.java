/*
 * Handles a claim on one consume-gift reward tier. It loads the role's cached activity under key
 * 1001007L and parses its JSON content into a ConsumeGiftDetail. It then checks the requested
 * tier, marks it taken, writes the JSON back and persists the activity, and grants the tier's
 * rewards. Each failed check ends the request through context.error before any state is changed.
 * The same ConsumeGiftPlanRes reward list drives both the grant and the reply.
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
import com.syralor.blcx.domain.model.game.roleActivity.detail.ConsumeGiftDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.activity.ConsumeGiftPlanRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivityConsumeGiftTakeHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;

@HandlerAnnotation(messageId = 1654983923, validate = ActivityConsumeGiftTakeHandlerValidate.class)
public class ActivityConsumeGiftTakeHandler extends GameBaseHandler<CmdActivityMsg.CmdActivityConsumeGiftTakeReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivityConsumeGiftTakeReqMsg> context) {
        CmdActivityMsg.CmdActivityConsumeGiftTakeReqMsg reqMsg = context.getMessage();
        int resId = reqMsg.getResId();
        Role role = context.getRole();
        // Requires the role's cached activity map to hold an entry under 1001007L, because its
        // content string is parsed on the next step.
        RoleActivity activity = CacheFactory.roleActivityCache.get(role.getId()).get(1001007L);

        ConsumeGiftDetail detail;

        try {
            // The detail is a separate object parsed from the stored JSON, so edits to it reach
            // the activity only when it is serialised back further down.
            detail = JsonHelper.readValue(activity.getContent(), ConsumeGiftDetail.class);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
            context.error("数据异常");
            return;
        }

        // resId selects a tier in the static configuration, and an id missing from
        // consumeGiftPlanMap is rejected before the taken set is consulted.
        ConsumeGiftPlanRes consumeGiftPlanRes = ResCollection.consumeGiftPlanMap.get(resId);
        if (consumeGiftPlanRes == null) {
            context.error("配置错误");
            return;
        }

        // alreadyTakeSet makes each tier claimable once, so a repeated request for the same resId
        // stops here.
        if (detail.getAlreadyTakeSet().contains(resId)) {
            context.error("奖励已领取");
            return;
        }

        // With an accumulated consume of 500 and a tier needing 800, the claim is refused; at 800
        // or more it passes.
        if (detail.getConsume() < consumeGiftPlanRes.getConsume()) {
            context.error("未满足消费条件");
            return;
        }

        // The tier is recorded as taken before rewards are granted, and the re-serialised detail
        // becomes the activity content that the DAO update then persists.
        detail.getAlreadyTakeSet().add(resId);
        try {
            activity.setContent(JsonHelper.toJson(detail));
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        RoleActivityDao.instance.update(activity);


        // 发放奖励
        GoodsService goodsService = new GoodsService(role);
        // Rewards are added to the GoodsService and then finalised against this request's context
        // with complete.
        goodsService.gain(1, consumeGiftPlanRes.getRewardList());
        goodsService.complete(context);

        // 更新消息
        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(activity));

        // 回复消息
        CmdActivityMsg.CmdActivityConsumeGiftTakeRspMsg.Builder rsp = CmdActivityMsg.CmdActivityConsumeGiftTakeRspMsg.newBuilder();
        // Each configured reward becomes one CmdGoods with its resId, its quantity as text and its
        // quality, mirroring what was granted.
        for (ResItem resItem : consumeGiftPlanRes.getRewardList()) {
            CmdGameInfo.CmdGoods.Builder goodBuilder = CmdGameInfo.CmdGoods.newBuilder();
            goodBuilder.setResId(resItem.getResId());
            goodBuilder.setNumber(resItem.getNumber().toString());
            goodBuilder.setQuality(resItem.getQuality());
            rsp.addTlCmdGoods(goodBuilder.build());
        }
        // The response goes out under the same message id as the request.
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
