/*
 * Sells one mysterious-store item for gems. It parses the role's activity under key 1001006L into
 * a MysteriousStoreDetail, whose storeMap holds the remaining purchase count per item resId. It
 * checks that the item exists and has purchases left, then charges the configured price in GEM.
 * Only after the charge succeeds does it grant the item's rewards, decrement the count, and
 * persist and push the updated activity. The reply lists the granted rewards.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.detail.MysteriousStoreDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.activity.MysteriousStorePlanRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivityMysteriousStoreBuyHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.Map;

@HandlerAnnotation(messageId = 2040721167, validate = ActivityMysteriousStoreBuyHandlerValidate.class)
public class ActivityMysteriousStoreBuyHandler extends GameBaseHandler<CmdActivityMsg.CmdActivityMysteriousStoreBuyReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivityMysteriousStoreBuyReqMsg> context) {
        CmdActivityMsg.CmdActivityMysteriousStoreBuyReqMsg reqMsg = context.getMessage();
        int resId = reqMsg.getResId();
        Role role = context.getRole();
        // Requires an activity under 1001006L in the role's cache, because its content is parsed
        // next.
        RoleActivity activity = CacheFactory.roleActivityCache.get(role.getId()).get(1001006L);

        MysteriousStoreDetail detail;
        try {
            detail = JsonHelper.readValue(activity.getContent(), MysteriousStoreDetail.class);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
            context.error("数据异常");
            return;
        }

        // storeMap maps item resId to remaining purchases, so an id not in the map cannot be
        // bought.
        Map<Integer, Integer> storeMap = detail.getStoreMap();
        if (!storeMap.containsKey(resId)) {
            context.error("配置错误");
            return;
        }

        // A count of zero or below means the limit is reached, and the request is refused before
        // any gems are charged.
        if (storeMap.get(resId) <= 0) {
            context.error("已超出最大购买次数");
            return;
        }

        // The price and reward list come from static configuration keyed by the same resId as
        // storeMap.
        MysteriousStorePlanRes mysteriousStorePlanRes = ResCollection.mysteriousStorePlanMap.get(resId);
        ResItem costItem = new ResItem();
        costItem.setResId(RolePropertyConstant.GEM.getId());
        // The cost is a single GEM item whose quantity is the configured price stored as a string,
        // so a price of 120 becomes "120".
        costItem.setNumber(String.valueOf(mysteriousStorePlanRes.getPrice()));

        // 扣除物品
        GoodsService goodsService = new GoodsService(role);
        // The charge is attempted first, and isResult tells whether it succeeded; on failure
        // nothing is granted and the remaining count is left unchanged.
        goodsService.consume(2, costItem);
        if (!goodsService.isResult()) {
            context.error("物品不足");
            return;
        }

        // The charge and the grant are finalised together by complete after both have been queued
        // on the same GoodsService.
        goodsService.gain(1, mysteriousStorePlanRes.getRewardList());
        goodsService.complete(context);

        // The key is known to exist, so merge just adds -1, taking a remaining count of 3 to 2.
        storeMap.merge(resId, -1, Integer::sum);
        try {
            activity.setContent(JsonHelper.toJson(detail));
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        // The decremented count is persisted only after the goods have been completed.
        RoleActivityDao.instance.update(activity);

        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(activity));

        CmdActivityMsg.CmdActivityMysteriousStoreBuyRspMsg.Builder rsp = CmdActivityMsg.CmdActivityMysteriousStoreBuyRspMsg.newBuilder();
        // The reply lists the configured rewards as CmdGoods with resId, quantity as text and
        // quality.
        for (ResItem resItem : mysteriousStorePlanRes.getRewardList()) {
            CmdGameInfo.CmdGoods.Builder goodBuilder = CmdGameInfo.CmdGoods.newBuilder();
            goodBuilder.setResId(resItem.getResId());
            goodBuilder.setNumber(resItem.getNumber().toString());
            goodBuilder.setQuality(resItem.getQuality());
            rsp.addTlCmdGoods(goodBuilder.build());
        }
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
