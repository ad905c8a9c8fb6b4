/*
 * Runs a shop lucky draw through MallLuckDrawService.doDraw and answers with the goods it returns.
 * A successful draw follows the same order as the purchase handlers: read the role's cached record
 * for the mall, broadcast its snapshot to the player's session, then queue the response. Only
 * after that is the draw configuration looked up, to choose which log code to record.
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
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MallLuckDrawHandlerValidate;
import com.syralor.blcx.service.mall.MallLuckDrawService;
import com.syralor.blcx.session.GameSessionFactory;

import java.util.List;

/**
 * 商店抽奖
 */
@HandlerAnnotation(messageId = 1193344794, validate = MallLuckDrawHandlerValidate.class)
public class MallLuckDrawHandler extends GameBaseHandler<CmdMallMsg.CmdMallLuckDrawReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdMallMsg.CmdMallLuckDrawReqMsg> context) {
        CmdMallMsg.CmdMallLuckDrawReqMsg reqMsg = context.getMessage();

        List<CmdGameInfo.CmdGoods> list = MallLuckDrawService.doDraw(context.getRole(), reqMsg.getMallId(), reqMsg.getResId(), reqMsg.getType(), context);
        // Failure is signalled by an empty list, so doDraw must return a list rather than null for
        // this check to work.
        if (list.size() <= 0) {
            context.error("失败");
            return;
        }

        CmdMallMsg.CmdMallLuckDrawRspMsg.Builder rsp = CmdMallMsg.CmdMallLuckDrawRspMsg.newBuilder();
        rsp.addAllTlCmdGoods(list);

        // This read happens after the draw so the broadcast snapshot carries the draw's effect on
        // the record.
        RoleMall roleMall = CacheFactory.roleMallCache.get(context.getRole().getId()).get(reqMsg.getMallId());
        CmdMallInfo.CmdMall.Builder builder = CmdMallInfo.CmdMall.newBuilder();
        builder.setId(roleMall.getRoleId());
        builder.setDetail(RoleMallSwitch.switchDetail(roleMall));

        com.syralor.blcx.session.Session session = GameSessionFactory.factory.getSession(context.getRole().getId());
        CmdCommonBro.CmdMallBroMsg.Builder bro = CmdCommonBro.CmdMallBroMsg.newBuilder();
        bro.setMallId(reqMsg.getMallId());
        bro.setCmdMall(builder.build());
        // This uses the same broadcast id and message type as the other mall handlers.
        session.broadcast(528672976, bro.build());

        context.addCmdMessage(context.getMessageId(), rsp);

        // The request's resource id keys ResCollection.luckDrawMap, and the entry's type picks the
        // log code: type 3 logs code 5, and any other type, say 1, logs code 6.
        int type = ResCollection.luckDrawMap.get(reqMsg.getResId()).getType();
        if (type == 3) {
            LogCollection.mall(context.getRole().getId(), 5, reqMsg.getResId(), System.currentTimeMillis());
        } else {
            LogCollection.mall(context.getRole().getId(), 6, reqMsg.getResId(), System.currentTimeMillis());
        }

    }
}
