/*
 * Marks one red-dot category as updated for the role. The client's enum value is converted to the
 * server-side RedDotType and handed to RedDotService, and an empty response is returned.
 */
package com.syralor.blcx.handler.redDot;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdRedDotMsg;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.UpdateRedDotHandlerValidate;
import com.syralor.blcx.service.reddot.RedDotService;

/**
 * 更新红点信息
 */
@HandlerAnnotation(messageId = 87323966, validate = UpdateRedDotHandlerValidate.class)
public class UpdateRedDotHandler extends GameBaseHandler<CmdRedDotMsg.CmdUpdateRedDotReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdRedDotMsg.CmdUpdateRedDotReqMsg> context) {
        CmdRedDotMsg.CmdUpdateRedDotReqMsg req = context.getMessage();
        // Conversion goes by the enum's numeric value, so the protocol enum and RedDotType must
        // share a number for each category.
        RedDotType type = RedDotType.getByType(req.getRedDotType().getNumber());
        RedDotService.getInstance().updateRedDotCache(context.getRole().getId(), type);

        CmdRedDotMsg.CmdUpdateRedDotRspMsg.Builder rsp = CmdRedDotMsg.CmdUpdateRedDotRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }
}
