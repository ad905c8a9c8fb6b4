// Replaces the missing framework: checks a request before its handler runs; false fails the request.
package com.cca.core.network.server.tcp.handler;

import com.cca.core.network.server.tcp.MessageContext;
import com.cca.core.network.session.tcp.AbstractTcpSession;
import com.google.protobuf.MessageLite;

public abstract class HandlerValidate<Req extends MessageLite, Append extends MessageLite, S extends AbstractTcpSession<?>, C extends MessageContext<Req, Append, S>> {
    public abstract boolean validate(C ctx);
}
