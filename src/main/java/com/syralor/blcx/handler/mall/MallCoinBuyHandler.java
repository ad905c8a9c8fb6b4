/*
 * Processes one coin-shop purchase by passing the role, mall id, resource id and type from the
 * request to MallCoinService.buy. On failure it reports an error and stops. On success it reads
 * the role's updated record for that mall from the cache and broadcasts a snapshot of it to the
 * player's session. It then queues an empty response under the request's message id and writes a
 * mall log entry with code 8.
 */
package com.syralor.blcx.handler.mall;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.cmd.CmdMallMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.RoleMallSwitch;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MallCoinBuyHandlerValidate;
import com.syralor.blcx.service.mall.MallCoinService;
import com.syralor.blcx.session.GameSessionFactory;

/**
 * 金币商店购买
 */

@HandlerAnnotation(messageId = 115313430, validate = MallCoinBuyHandlerValidate.class)
public class MallCoinBuyHandler extends GameBaseHandler<CmdMallMsg.CmdMallCoinBuyReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdMallMsg.CmdMallCoinBuyReqMsg> context) {
        CmdMallMsg.CmdMallCoinBuyReqMsg reqMsg = context.getMessage();

        // The context is passed to the service as well. A false result skips the broadcast, the
        // response and the log.
        boolean res = MallCoinService.buy(context.getRole(), reqMsg.getMallId(), reqMsg.getResId(), reqMsg.getType(), context);
        if (!res) {
            context.error("购买失败");
            return;
        }
        CmdMallMsg.CmdMallCoinBuyRspMsg.Builder rsp = CmdMallMsg.CmdMallCoinBuyRspMsg.newBuilder();

        // This read happens after the purchase so the snapshot reflects its changes. The role's
        // cached map is keyed by mall id and must hold this mall.
        RoleMall roleMall = CacheFactory.roleMallCache.get(context.getRole().getId()).get(reqMsg.getMallId());
        CmdMallInfo.CmdMall.Builder builder = CmdMallInfo.CmdMall.newBuilder();
        builder.setId(roleMall.getRoleId());
        builder.setDetail(RoleMallSwitch.switchDetail(roleMall));

        com.syralor.blcx.session.Session session = GameSessionFactory.factory.getSession(context.getRole().getId());
        CmdCommonBro.CmdMallBroMsg.Builder bro = CmdCommonBro.CmdMallBroMsg.newBuilder();
        bro.setMallId(reqMsg.getMallId());
        bro.setCmdMall(builder.build());
        session.broadcast(528672976, bro.build());

        // The response has no fields set, so the client gets the updated mall state only through
        // the broadcast above.
        context.addCmdMessage(context.getMessageId(), rsp);
        LogCollection.mall(context.getRole().getId(), 8, reqMsg.getResId(), System.currentTimeMillis());

    }
}
