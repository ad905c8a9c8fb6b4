/*
 * Lists GM commands for the client. A GmService built for the current role returns command and
 * description pairs, and each pair becomes one GM info entry in the response. The response keeps
 * the list's order, and an empty list yields an empty response.
 */
package com.syralor.blcx.handler.system;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GmListHandlerValidate;
import com.syralor.blcx.service.gm.GmService;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 描述: GM命令
 */

@HandlerAnnotation(messageId = 323387391, validate = GmListHandlerValidate.class)
public class GmListHandler extends GameBaseHandler<CmdSystemMsg.CmdGmListReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdSystemMsg.CmdGmListReqMsg> context) {

        GmService gmService = new GmService(context.getRole());

        List<Pair<String, String>> cmdList = gmService.cmdGmList();

        CmdSystemMsg.CmdGmListRspMsg.Builder rsp = CmdSystemMsg.CmdGmListRspMsg.newBuilder();
        // In each pair, the key becomes the command text and the value becomes its description.
        for (Pair<String,String> cmd : cmdList){
            CmdGameInfo.CmdGmInfo.Builder builder = CmdGameInfo.CmdGmInfo.newBuilder();
            builder.setCmd(cmd.getKey());
            builder.setDesc(cmd.getValue());
            rsp.addCmd(builder.build());
        }
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
