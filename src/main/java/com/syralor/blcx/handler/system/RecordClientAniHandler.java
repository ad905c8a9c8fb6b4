/*
 * Records that the client has played an animation. The requested ref id is added to the played
 * collection in the role's client animation cache entry. That entry is then written back through
 * its DAO, and an empty response is returned. GetAllPlayClientAniHandler later reads this same
 * collection.
 */
package com.syralor.blcx.handler.system;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdSystemMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.clientOpenAni.ClientOpenAni;
import com.syralor.blcx.domain.model.game.clientOpenAni.dao.ClientOpenAniDao;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.RecordClientAniHandlerValidate;

/**
 * 描述:  记录客户端已播放过到ani
 */

@HandlerAnnotation(messageId = 855569897, validate = RecordClientAniHandlerValidate.class)
public class RecordClientAniHandler extends GameBaseHandler<CmdSystemMsg.CmdRecordClientAniReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdSystemMsg.CmdRecordClientAniReqMsg> context) {
        CmdSystemMsg.CmdRecordClientAniReqMsg reqMsg = context.getMessage();
        int clientAniRefId = reqMsg.getClientAniRefId();

        ClientOpenAni clientOpenAni = CacheFactory.clientOpenAniCache.get(context.getRole().getId());
        // Whether a repeated id is stored twice depends on the collection type that getAlreadyPlay
        // returns.
        clientOpenAni.getAlreadyPlay().add(clientAniRefId);
        // The cached object is changed in place first and then persisted, so the cache and the
        // stored copy both hold the new id.
        ClientOpenAniDao.instance.update(clientOpenAni);

        CmdSystemMsg.CmdRecordClientAniRspMsg.Builder rsp = CmdSystemMsg.CmdRecordClientAniRspMsg.newBuilder();
        context.addCmdMessage(context.getMessageId(), rsp);
    }

}
