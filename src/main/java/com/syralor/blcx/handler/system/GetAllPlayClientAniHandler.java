/*
 * Sends the client every client animation ref id stored for the current role. The ids are read
 * from the role's entry in the client animation cache. It reads the same played collection that
 * RecordClientAniHandler appends to.
 */
package com.syralor.blcx.handler.system;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.clientOpenAni.ClientOpenAni;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.GetAllPlayClientAniHandlerValidate;

/**
 * 描述:  获取所有播放过到客户端的ani
 */

@HandlerAnnotation(messageId = 1343478075, validate = GetAllPlayClientAniHandlerValidate.class)
public class GetAllPlayClientAniHandler extends GameBaseHandler<CmdSystemMsg.CmdGetAllPlayClientAniReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdSystemMsg.CmdGetAllPlayClientAniReqMsg> context) {
        ClientOpenAni clientOpenAni = CacheFactory.clientOpenAniCache.get(context.getRole().getId());

        CmdSystemMsg.CmdGetAllPlayClientAniRspMsg.Builder rsp = CmdSystemMsg.CmdGetAllPlayClientAniRspMsg.newBuilder();
        // The whole played collection goes into the response, in whatever order that collection
        // iterates.
        rsp.addAllClientAniRefId(clientOpenAni.getAlreadyPlay());
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
