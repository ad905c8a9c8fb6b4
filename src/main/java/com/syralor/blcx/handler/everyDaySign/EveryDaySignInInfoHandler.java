/*
 * Answers a sign-in info query with the per-day reward entries built by the service and the role's
 * signed-day count from the daily sign cache. It changes no state.
 */
package com.syralor.blcx.handler.everyDaySign;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdEveryDaySignInfo;
import com.syralor.blcx.cmd.CmdEveryDaySignMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.EveryDaySignInInfoHandlerValidate;
import com.syralor.blcx.service.everyDaySign.EveryDaySignService;

import java.util.List;

/**
 * 签到信息
 */
@HandlerAnnotation(messageId = 1133773426, validate = EveryDaySignInInfoHandlerValidate.class)
public class EveryDaySignInInfoHandler extends GameBaseHandler<CmdEveryDaySignMsg.CmdEveryDaySignInInfoReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdEveryDaySignMsg.CmdEveryDaySignInInfoReqMsg> context) {
        CmdEveryDaySignMsg.CmdEveryDaySignInInfoRspMsg.Builder rsp = CmdEveryDaySignMsg.CmdEveryDaySignInInfoRspMsg.newBuilder();

        List<CmdEveryDaySignInfo.EveryDaySignInReward> info = EveryDaySignService.getInfo(context.getRole());
        rsp.addAllTlEveryDaySignInReward(info);
        // The daily sign cache is expected to hold an entry for this role, as the result of get is
        // used without a null check.
        rsp.setDays(CacheFactory.everyDaySign.get(context.getRole().getId()).getSignDays());

        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
