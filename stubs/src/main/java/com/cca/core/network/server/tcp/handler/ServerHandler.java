// Replaces the missing framework: base of the @HandlerAnnotation request handlers.
package com.cca.core.network.server.tcp.handler;

import com.cca.core.network.server.tcp.MessageContext;
import com.cca.core.network.session.tcp.AbstractTcpSession;
import com.google.protobuf.MessageLite;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Per request: getContext (null stops), the validator, appendHandle, handle; then the context's
 * messages and caches go back in one reply.
 */
public abstract class ServerHandler<Req extends MessageLite, Append extends MessageLite, S extends AbstractTcpSession<?>, C extends MessageContext<Req, Append, S>> {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    public abstract C getContext(int messageId, int clientIndex, Req data, Append appendData, S session);

    public abstract void appendHandle(C ctx);

    public abstract void handle(C ctx);
}
