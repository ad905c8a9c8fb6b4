/*
 * Answers a request to open the hero panel with an empty response. It also records a hero log
 * entry of type 1 for the role, beside the type 2 that the level-up handler writes.
 */
package com.syralor.blcx.handler.hero;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdHeroMsg;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.HeroOpenHandlerValidate;

/**
 * 打开英雄面板
 *
 */
@HandlerAnnotation(messageId = 1722636353, validate = HeroOpenHandlerValidate.class)
public class HeroOpenHandler extends GameBaseHandler<CmdHeroMsg.CmdHeroOpenReqMsg> {
    @Override
    public void handle(GameMessageContext<CmdHeroMsg.CmdHeroOpenReqMsg> gameMessageContext) {
        CmdHeroMsg.CmdHeroOpenRspMsg.Builder rsp = CmdHeroMsg.CmdHeroOpenRspMsg.newBuilder();
        gameMessageContext.addCmdMessage(gameMessageContext.getMessageId(), rsp);
        // The log entry is written after the response is queued and carries the current time.
        LogCollection.hero(gameMessageContext.getRole().getId(), 1,System.currentTimeMillis());
    }
}
