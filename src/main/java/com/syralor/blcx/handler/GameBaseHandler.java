/*
 * Base handler that lets a request through only when the session has an owner. In that case
 * getContext builds a GameMessageContext carrying that owner's Role from the role cache. Otherwise
 * it writes a not-logged-in tip straight to the session and returns null instead of a context.
 */
package com.syralor.blcx.handler;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.server.tcp.handler.ServerHandler;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.session.Session;

/**
 * 处理器
 *
 * @param <Req>
 */
public abstract class GameBaseHandler<Req extends MessageLite> extends ServerHandler<Req, CmdGameInfo.CmdClientAppendData, Session, GameMessageContext<Req>> {

    @Override
    public GameMessageContext<Req> getContext(int messageId, int clientIndex, Req data, CmdGameInfo.CmdClientAppendData appendData, Session session) {
        if(session.getOwner() !=null){
            GameMessageContext<Req> context = new GameMessageContext<>(messageId, clientIndex, data, appendData, session);
            // The owner is cast to Long and used as the role id for the cache lookup.
            context.setRole(CacheFactory.roleCache.get((Long) session.getOwner()));
            return context;
        }
        CmdGameInfo.CmdTips.Builder builder = CmdGameInfo.CmdTips.newBuilder();
        builder.setContent("error: Not logged in");
        ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
        // The reply has client index 0, result false and only the request's message id. The one
        // split holds the payload length; for example, a 20-byte tip gives a split of 20, sent
        // uncompressed.
        cmdData.setClientIndex(0);
        cmdData.setResult(false);
        cmdData.addMessageIds(messageId);
        ByteString byteString = builder.build().toByteString();
        cmdData.setData(byteString);
        cmdData.addSplits(byteString.size());
        cmdData.setCompress(false);
        session.writeAndFlush(cmdData.build());
        return null;
    }

    @Override
    public void appendHandle(GameMessageContext<Req> ctx) {

    }

}
