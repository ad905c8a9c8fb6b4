/*
 * Handles a daily-shop purchase by passing the mall id, plan id and ad flag from the request to
 * MallDailyShopService.buyItem. The goods it returns are copied into the response. The role's
 * cached record for the mall is then turned into a snapshot and broadcast to the player's session
 * before the response is queued. Last, the purchase is logged with code 2 and the plan id.
 */
package com.syralor.blcx.handler.mall;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.cmd.CmdMallMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.RoleMallSwitch;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MallDailyShopBuyHandlerValidate;
import com.syralor.blcx.service.mall.MallDailyShopService;
import com.syralor.blcx.session.GameSessionFactory;

import java.util.List;

/**
 * 日商店购买
 */
@HandlerAnnotation(messageId = 1185112280, validate = MallDailyShopBuyHandlerValidate.class)
public class MallDailyShopBuyHandler extends GameBaseHandler<CmdMallMsg.CmdMallDailyShopBuyReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdMallMsg.CmdMallDailyShopBuyReqMsg> context) {
        CmdMallMsg.CmdMallDailyShopBuyReqMsg reqMsg = context.getMessage();

        List<CmdGameInfo.CmdGoods> list = MallDailyShopService.buyItem(context.getRole(), reqMsg.getMallId(), reqMsg.getPlanId(), reqMsg.getIsAd(), context);
        // Only null counts as failure here, so an empty list still goes on to the broadcast, the
        // response and the log.
        if (list == null) {
            context.error("");
            return;
        }

        CmdMallMsg.CmdMallDailyShopBuyRspMsg.Builder rsp = CmdMallMsg.CmdMallDailyShopBuyRspMsg.newBuilder();
        // The returned list is added whole, so the response holds the same goods, in the same
        // order, that the service returned.
        rsp.addAllTlCmdGoods(list);

        // This read happens after buyItem so the snapshot includes whatever it changed in the
        // cached record.
        RoleMall roleMall = CacheFactory.roleMallCache.get(context.getRole().getId()).get(reqMsg.getMallId());
        CmdMallInfo.CmdMall.Builder builder = CmdMallInfo.CmdMall.newBuilder();
        builder.setId(roleMall.getRoleId());
        builder.setDetail(RoleMallSwitch.switchDetail(roleMall));

        com.syralor.blcx.session.Session session = GameSessionFactory.factory.getSession(context.getRole().getId());
        CmdCommonBro.CmdMallBroMsg.Builder bro = CmdCommonBro.CmdMallBroMsg.newBuilder();
        bro.setMallId(reqMsg.getMallId());
        bro.setCmdMall(builder.build());
        session.broadcast(528672976, bro.build());

        context.addCmdMessage(context.getMessageId(), rsp);
        LogCollection.mall(context.getRole().getId(), 2, reqMsg.getPlanId(), System.currentTimeMillis());

    }
}
