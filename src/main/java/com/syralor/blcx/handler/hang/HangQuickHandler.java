/*
 * Runs a quick hang for the requesting role. It first checks the remaining quick-hang count and
 * then pays a cost on the END property through GoodsService. Next it gets the reward items from
 * HangService and fires a QuickHangEvent. It gains the items, sends the goods with refreshed role,
 * item and equip caches, and logs the action with state 0.
 */
package com.syralor.blcx.handler.hang;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHangMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.constant.RolePropertyConstant;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HangQuickHandlerValidate;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.hang.HangService;
import com.syralor.blcx.service.role.RoleService;
import com.syralor.blcx.service.system.event.EventDispatcher;
import com.syralor.blcx.service.system.event.vo.QuickHangEvent;

import java.util.List;

/**
 * 快速挂机
 *
 */
@HandlerAnnotation(messageId = 1023337980, validate = HangQuickHandlerValidate.class)
public class HangQuickHandler extends GameBaseHandler<CmdHangMsg.CmdHangQuickReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHangMsg.CmdHangQuickReqMsg> gameMessageContext) {
        Role role = gameMessageContext.getRole();
        GoodsService goodsService = new GoodsService(gameMessageContext.getRole());
        // Remaining uses are the limit minus the uses so far, and zero or fewer ends the request.
        // Example: a limit of 3 with 3 used gives 0, so the count error is returned.
        if (RoleService.getQuickHangLimit(role) - role.getQuickHangTimes() <= 0) {
            gameMessageContext.error("快速巡逻次数不足");
            return;
        }
        // The cost is a ResItem on the END role property, and its amount comes from the
        // "endPractice" game config.
        ResItem resItem = new ResItem();
        resItem.setResId(RolePropertyConstant.END.getId());
        // The config value is cast straight to Integer, so the entry must exist and hold an
        // Integer. Otherwise this line throws a NullPointerException or a ClassCastException.
        resItem.setNumber((Integer) ResCollection.gameConfigMap.get("endPractice").getValue());
        // Consume type 2 takes the cost, and isResult reports whether it went through. A failure
        // ends the request with the stamina error.
        goodsService.consume(2, resItem);
        if (!goodsService.isResult()) {
            gameMessageContext.error("体力不足");
            return;
        }
        CmdHangMsg.CmdHangQuickRspMsg.Builder rsp = CmdHangMsg.CmdHangQuickRspMsg.newBuilder();
        List<ResItem> list = HangService.quickHang(role.getId());
        // An empty reward list ends the request with an error, and no gain is made.
        if (list.size() < 0 || list.isEmpty()) {
            gameMessageContext.error("");
            return;
        }
        QuickHangEvent event = new QuickHangEvent(role.getId());
        EventDispatcher.getInstance().dispatch(event);
        // The gain goes through the same GoodsService instance that took the cost.
        goodsService.gain(1, list);
        // Unlike the reward-claim handler, complete is called here without the context.
        goodsService.complete();
        rsp.addAllTlCmdGoods(goodsService.getCmdGoodsList());
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
        gameMessageContext.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(gameMessageContext.getRole()));
        gameMessageContext.addCmdCache(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(gameMessageContext.getRole().getId())));
        gameMessageContext.addCmdCache(CmdEquipBuild.instance.updateCacheBuild(CacheFactory.equipCaChe.get(gameMessageContext.getRole().getId())));
        // Quick hangs are logged with the literal state 0, so they never take the full-day state 1
        // that claims can get.
        LogCollection.hangBox(role.getId(), 0, System.currentTimeMillis());
    }
}
