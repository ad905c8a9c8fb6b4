package com.syralor.blcx.handler;

import com.cca.core.network.server.tcp.handler.HandlerValidate;
import com.google.protobuf.MessageLite;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.session.Session;

/**
 * Game 各模块请求校验
 *
 * @param <Req>
 */
public abstract class GameBaseHandlerValidate<Req extends MessageLite> extends HandlerValidate<Req, CmdGameInfo.CmdClientAppendData, Session, GameMessageContext<Req>> {
}
