/*
 * Draws from an S-equipment box by calling MallSEquipService.drawSEquipBox with the mall id,
 * resource id, type and count from the request. The drawn goods go into the response. The role's
 * cached record for the mall is then read, its snapshot is broadcast to the player's session, and
 * the response is queued. Finally the box configuration in ResCollection.sEquipMap is checked to
 * pick the log code.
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
import com.syralor.blcx.handler.validate.MallSEquipDrawHandlerValidate;
import com.syralor.blcx.service.mall.MallSEquipService;
import com.syralor.blcx.session.GameSessionFactory;

import java.util.List;

/**
 * 抽S装备箱子
 */
@HandlerAnnotation(messageId = 163390926, validate = MallSEquipDrawHandlerValidate.class)
public class MallSEquipDrawHandler extends GameBaseHandler<CmdMallMsg.CmdMallSEquipDrawReqMsg> {
    /**
     * The count from the request goes straight to the service; a null or empty result means failure.
     */
    @Override
    public void handle(GameMessageContext<CmdMallMsg.CmdMallSEquipDrawReqMsg> context) {
        CmdMallMsg.CmdMallSEquipDrawReqMsg reqMsg = context.getMessage();

        // The whole request, apart from the role and context, is forwarded field by field. Nothing
        // here checks the count or type.
        List<CmdGameInfo.CmdGoods> list = MallSEquipService.drawSEquipBox(context.getRole(), reqMsg.getMallId(), reqMsg.getResId(), reqMsg.getType(), reqMsg.getCount(), context);
        if (list == null || list.isEmpty()) {
            context.error("失败");
            return;
        }

        CmdMallMsg.CmdMallSEquipDrawRspMsg.Builder rsp = CmdMallMsg.CmdMallSEquipDrawRspMsg.newBuilder();
        // The response lists the drawn goods in the order the service returned them.
        rsp.addAllTlCmdGoods(list);

        // This read happens only after the draw so the snapshot reflects the updated record. The
        // role's cached map must contain this mall id.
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

        // Type 1 in the box configuration logs code 4, and any other type, for example 2, logs
        // code 3. The lookup needs an sEquipMap entry for the resource id.
        int type = ResCollection.sEquipMap.get(reqMsg.getResId()).getType();
        if (type == 1) {
            LogCollection.mall(context.getRole().getId(), 4, reqMsg.getResId(), System.currentTimeMillis());
        } else {
            LogCollection.mall(context.getRole().getId(), 3, reqMsg.getResId(), System.currentTimeMillis());
        }

    }
}
