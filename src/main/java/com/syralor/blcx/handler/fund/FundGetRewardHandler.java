/*
 * Claims a fund reward. FundService.fundReward decides for the role and the requested resId
 * whether the reward is granted, and a false result ends with an empty-text error. On success the
 * handler sends an empty response and then writes a gift log entry for the role with the current
 * time.
 */
package com.syralor.blcx.handler.fund;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdFundMsg;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.FundGetRewardHandlerValidate;
import com.syralor.blcx.service.fund.FundService;

@HandlerAnnotation(messageId = 1902555017,
        validate = FundGetRewardHandlerValidate.class)
public class FundGetRewardHandler extends GameBaseHandler<CmdFundMsg.CmdFundGetRewardReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdFundMsg.CmdFundGetRewardReqMsg> context) {
        CmdFundMsg.CmdFundGetRewardReqMsg reqMsg = context.getMessage();
        boolean res = FundService.fundReward(context.getRole(), reqMsg.getResId(), context);
        if (!res) {
            context.error("");
            return;
        }

        CmdFundMsg.CmdFundGetRewardRspMsg.Builder rsp = CmdFundMsg.CmdFundGetRewardRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);

        // This runs only after a successful claim and after the response is queued, so failed
        // claims leave no log entry.
        LogCollection.gift(context.getRole().getId(), 3, 3, System.currentTimeMillis());
    }
}
