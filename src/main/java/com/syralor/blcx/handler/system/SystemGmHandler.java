/*
 * Runs a GM command only while CoreConfig.develop is true. A GmService for the current role
 * executes the command taken from the context, and any goods it returns are added to the response.
 * When the flag is false, the request gets an error and no response.
 */
package com.syralor.blcx.handler.system;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.SystemGmHandlerValidate;
import com.syralor.blcx.service.gm.GmService;

import java.util.List;

/**
 * 描述: GM命令
 */

@HandlerAnnotation(messageId = 1915513454, validate = SystemGmHandlerValidate.class)
public class SystemGmHandler extends GameBaseHandler<CmdSystemMsg.CmdSystemGmReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdSystemMsg.CmdSystemGmReqMsg> context) {

        if (CoreConfig.develop) {

            GmService gmService = new GmService(context.getRole());

            List<CmdGameInfo.CmdGoods> cmdGoods = gmService.execGm(context);

            CmdSystemMsg.CmdSystemGmRspMsg.Builder rsp = CmdSystemMsg.CmdSystemGmRspMsg.newBuilder();
            // A null result from execGm is treated as no goods, and the response is still sent
            // empty.
            if (cmdGoods != null) {
                rsp.addAllTlCmdGoods(cmdGoods);
            }
            context.addCmdMessage(context.getMessageId(),rsp);
        }
        else {
            context.error("环境错误!");
        }

    }

}
