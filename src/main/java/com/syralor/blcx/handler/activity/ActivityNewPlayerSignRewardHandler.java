/*
 * Claims one new-player sign-in reward. It looks up the role's activity by the request id and lets
 * RoleActivityNewPlayerSign.getReward produce the updated sign detail for the requested resId. It
 * stores that detail as the activity's JSON content and grants the rewards configured for resId.
 * It then persists and pushes the activity, replies with the rewards, and writes a sign log entry.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.roleActivity.RoleActivity;
import com.syralor.blcx.domain.model.game.roleActivity.cmd.CmdRoleActivityBuild;
import com.syralor.blcx.domain.model.game.roleActivity.dao.RoleActivityDao;
import com.syralor.blcx.domain.model.game.roleActivity.data.RoleActivityNewPlayerSign;
import com.syralor.blcx.domain.model.game.roleActivity.detail.NewPlayerSignDetail;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivityNewPlayerSignRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;

import java.util.List;
import java.util.Map;

@HandlerAnnotation(messageId = 441701145, validate = ActivityNewPlayerSignRewardHandlerValidate.class)
public class ActivityNewPlayerSignRewardHandler extends GameBaseHandler<CmdActivityMsg.CmdActivityNewPlayerSignRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivityNewPlayerSignRewardReqMsg> context) {
        CmdActivityMsg.CmdActivityNewPlayerSignRewardReqMsg reqMsg = context.getMessage();
        // The role's cached activities are keyed by activity id, and the request names which
        // activity to use.
        Map<Long, RoleActivity> map = CacheFactory.roleActivityCache.get(context.getRole().getId());
        if (!map.containsKey(reqMsg.getId())) {
            context.error("领取失败");
            return;
        }

        RoleActivity roleActivity = map.get(reqMsg.getId());
        // getReward receives the activity and the day resId and returns the updated detail; a null
        // result ends the handler here with nothing written or granted.
        NewPlayerSignDetail detail = RoleActivityNewPlayerSign.getReward(roleActivity, reqMsg.getResId());
        if (detail == null) {
            return;
        }

        try {
            // The returned detail replaces the activity's JSON content, which is persisted by the
            // DAO update further down.
            roleActivity.setContent(JsonHelper.toJson(detail));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // Rewards come from activeNewPlayerSignMap keyed by the requested resId, and the same list
        // is granted and echoed in the reply.
        List<ResItem> reward = ResCollection.activeNewPlayerSignMap.get(reqMsg.getResId()).getReward();
        GoodsService goodsService = new GoodsService(context.getRole());
        goodsService.gain(1, reward);
        goodsService.complete(context);
        // In this handler the activity is persisted after the goods are completed.
        RoleActivityDao.instance.update(roleActivity);
        context.addCmdCache(CmdRoleActivityBuild.instance.updateCacheBuild(roleActivity));

        CmdActivityMsg.CmdActivityNewPlayerSignRewardRspMsg.Builder rsp = CmdActivityMsg.CmdActivityNewPlayerSignRewardRspMsg.newBuilder();
        for (ResItem resItem : reward) {
            CmdGameInfo.CmdGoods.Builder builder = CmdGameInfo.CmdGoods.newBuilder();
            builder.setResId(resItem.getResId());
            builder.setNumber(resItem.getNumber().toString());
            builder.setQuality(resItem.getQuality());
            rsp.addTlCmdGoods(builder.build());
        }
        context.addCmdMessage(context.getMessageId(), rsp);

        // The sign log entry is written last, with the role id, the resId and the current time in
        // milliseconds.
        LogCollection.sign(context.getRole().getId(), 2, reqMsg.getResId(), System.currentTimeMillis());
    }
}
