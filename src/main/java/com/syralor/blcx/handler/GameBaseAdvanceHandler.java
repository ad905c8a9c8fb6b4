/*
 * Base handler that builds a GameMessageContext for each request without checking for an owner or
 * attaching a Role, unlike GameBaseHandler. appendHandle is left empty.
 */
package com.syralor.blcx.handler;

import com.cca.core.network.server.tcp.handler.ServerHandler;
import com.google.protobuf.MessageLite;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.session.Session;

/**
 * 进阶模块的handle
 *
 * @param <Req>
 */
public abstract class GameBaseAdvanceHandler<Req extends MessageLite> extends ServerHandler<Req, CmdGameInfo.CmdClientAppendData, Session, GameMessageContext<Req>> {

    @Override
    public GameMessageContext<Req> getContext(int messageId, int clientIndex, Req data, CmdGameInfo.CmdClientAppendData appendData, Session session) {
        return new GameMessageContext<>(messageId, clientIndex, data, appendData, session);
    }

    @Override
    public void appendHandle(GameMessageContext<Req> ctx) {

    }

}
