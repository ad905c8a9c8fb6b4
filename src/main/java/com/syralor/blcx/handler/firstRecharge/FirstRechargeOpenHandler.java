/*
 * Handles opening the first-recharge gift panel. It grants nothing and changes no stored state,
 * but re-sends the role's cached fields, returns an empty response and logs a gift event.
 */
package com.syralor.blcx.handler.firstRecharge;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFirstRechargeMsg;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.role.cmd.CmdRoleBuild;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FirstRechargeOpenHandlerValidate;

/**
 * 打开首充礼包
 */
@HandlerAnnotation(messageId = 938272586, validate = FirstRechargeOpenHandlerValidate.class)
public class FirstRechargeOpenHandler extends GameBaseHandler<CmdFirstRechargeMsg.CmdFirstRechargeOpenReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdFirstRechargeMsg.CmdFirstRechargeOpenReqMsg> context) {
        CmdFirstRechargeMsg.CmdFirstRechargeOpenRspMsg.Builder rsp = CmdFirstRechargeMsg.CmdFirstRechargeOpenRspMsg.newBuilder();

        context.addCmdCache(CmdRoleBuild.instance.updateCacheBuild(context.getRole()));
        context.addCmdMessage(context.getMessageId(), rsp);

        // The gift event is logged with the fixed values 1 and 1, while the reward claim handler
        // uses 1 and 3.
        LogCollection.gift(context.getRole().getId(), 1, 1, System.currentTimeMillis());
    }
}
