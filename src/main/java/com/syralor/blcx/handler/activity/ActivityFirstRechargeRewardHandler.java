/*
 * Answers a first-recharge reward request with an empty response under the request's message id,
 * without reading or changing any role state or granting goods.
 */
package com.syralor.blcx.handler.activity;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdActivityMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.ActivityFirstRechargeRewardHandlerValidate;

@HandlerAnnotation(messageId = 758369568, validate = ActivityFirstRechargeRewardHandlerValidate.class)
public class ActivityFirstRechargeRewardHandler extends GameBaseHandler<CmdActivityMsg.CmdActivityFirstRechargeRewardReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdActivityMsg.CmdActivityFirstRechargeRewardReqMsg> context) {
        // The builder carries no fields, so the client receives only an acknowledgement.
        CmdActivityMsg.CmdActivityFirstRechargeRewardRspMsg.Builder rsp = CmdActivityMsg.CmdActivityFirstRechargeRewardRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
