/*
 * Returns every cached mall record of the requesting role in a single response, one CmdMall entry
 * per record. It then logs the request with code 0 and a zero resource id. Unlike the purchase and
 * draw handlers, it changes nothing and sends no broadcast.
 */
package com.syralor.blcx.handler.mall;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.cmd.CmdMallMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.roleMall.RoleMall;
import com.syralor.blcx.domain.model.game.roleMall.RoleMallSwitch;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MallGetDataHandlerValidate;

import java.util.Map;

/**
 * 获取商店数据
 */
@HandlerAnnotation(messageId = 1322643093, validate = MallGetDataHandlerValidate.class)
public class MallGetDataHandler extends GameBaseHandler<CmdMallMsg.CmdMallGetDataReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdMallMsg.CmdMallGetDataReqMsg> context) {

        CmdMallMsg.CmdMallGetDataRspMsg.Builder rsp = CmdMallMsg.CmdMallGetDataRspMsg.newBuilder();

        Map<Long, RoleMall> map = CacheFactory.roleMallCache.get(context.getRole().getId());
        // Entries follow the map's iteration order. A role with an empty map gets a response with
        // no malls.
        for (Map.Entry<Long, RoleMall> entry : map.entrySet()) {
            CmdMallInfo.CmdMall.Builder builder = CmdMallInfo.CmdMall.newBuilder();
            // Each entry's id is the record's resource id, not the map key.
            builder.setId(entry.getValue().getResId());
            builder.setDetail(RoleMallSwitch.switchDetail(entry.getValue()));
            rsp.addCmdMall(builder.build());
        }

        context.addCmdMessage(context.getMessageId(), rsp);
        LogCollection.mall(context.getRole().getId(), 0, 0L, System.currentTimeMillis());

    }
}
