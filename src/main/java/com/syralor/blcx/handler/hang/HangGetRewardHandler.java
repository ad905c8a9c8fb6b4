/*
 * Pays out the hang reward to the requesting role. It reads the hang time first to flag a full-day
 * claim, then asks HangService for the reward items. It fires a reward event and credits the items
 * through a GoodsService. Finally it sends the gained goods with refreshed role, item and equip
 * caches, and logs the claim.
 */
package com.syralor.blcx.handler.hang;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HangGetRewardHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.hang.HangService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.GetHangRewardEvent;

import java.util.List;

/**
 * 获取挂机奖励
 *
 */
@HandlerAnnotation(messageId = 1443586620, validate = HangGetRewardHandlerValidate.class)
public class HangGetRewardHandler extends GameBaseHandler<CmdHangMsg.CmdHangGetRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHangMsg.CmdHangGetRewardReqMsg> gameMessageContext) {
        CmdHangMsg.CmdHangGetRewardReqMsg reqMsg = gameMessageContext.getMessage();
        // 0 is the log state kept for a claim under a full day.
        int state = 0;
        // The hang time is read in minutes before the reward is computed.
        long hangTime = HangService.getHangTime(gameMessageContext.getRole().getId(), false);
        // 24 * 60 minutes is a full day, and state 1 marks a capped claim in the hang box log.
        if (hangTime >= 24 * 60) {
            state = 1;
        }
        CmdHangMsg.CmdHangGetRewardRspMsg.Builder rsp = CmdHangMsg.CmdHangGetRewardRspMsg.newBuilder();
        GoodsService goodsService = new GoodsService(gameMessageContext.getRole());
        List<ResItem> list = HangService.hangReward(gameMessageContext.getRole().getId());
        // An empty reward list ends the request with an error before the event, the gain or the
        // log, so nothing is credited.
        if (list.size() < 0 || list.isEmpty()) {
            gameMessageContext.error("");
            return;
        }
        // The event is dispatched before the items are gained.
        GetHangRewardEvent event = new GetHangRewardEvent(gameMessageContext.getRole().getId());
        EventDispatcher.getInstance().dispatch(event);
        // Gain type 1 is the same one the quick-hang handler uses for its rewards.
        goodsService.gain(1, list);
        // Here complete receives the message context, and the goods list for the response is read
        // from the service after it.
        goodsService.complete(gameMessageContext);
        rsp.addAllTlCmdGoods(goodsService.getCmdGoodsList());
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
        // The role, item and equip cache updates are built after the gain, so they carry the state
        // after the reward.
        gameMessageContext.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(gameMessageContext.getRole()));
        gameMessageContext.addCmdCache(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(gameMessageContext.getRole().getId())));
        gameMessageContext.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(gameMessageContext.getRole().getId())));
        // The state worked out before the reward call is logged here, with the current time.
        LogCollection.hangBox(gameMessageContext.getRole().getId(), state, System.currentTimeMillis());
    }
}
