// Replaces the missing framework: a client connection; the accepted netty channel itself, owned by K once bound.
package com.cca.core.network.session.tcp;

import com.cca.core.network.cmd.ProtoCmd;
import com.google.protobuf.MessageLite;

import io.netty.channel.Channel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

public abstract class AbstractTcpSession<K> extends NioSocketChannel {
    private volatile K owner;

    public AbstractTcpSession() {
        super();
    }

    public AbstractTcpSession(Channel parent, SocketChannel socket) {
        super(parent, socket);
    }

    public K getOwner() {
        return owner;
    }

    void setOwner(K owner) {
        this.owner = owner;
    }

    public String getIp() {
        InetSocketAddress address = remoteAddress();
        return address == null ? null : address.getAddress().getHostAddress();
    }

    /** Pushes one message (client index 0). */
    public void broadcast(int messageId, MessageLite msg) {
        com.google.protobuf.ByteString data = msg.toByteString();
        writeAndFlush(ProtoCmd.ServerCmdData.newBuilder().setClientIndex(0).setResult(true)
                .addMessageIds(messageId).setData(data).addSplits(data.size()).setCompress(false).build());
    }

    /** Called once the closed session is still the one bound to its owner. */
    public abstract void offline();

    /** A request whose message id has no handler. */
    public abstract void outCommand(ProtoCmd.ClientCmdData cmdData);

    /** A request beyond the per-second request limit; it is still handled. */
    public abstract void frequent(ProtoCmd.ClientCmdData cmdData);

    /** No read within the read-idle period. */
    public abstract void idle();

    /** A handler took longer than the warning time (ms). */
    public abstract void timeoutWarning(int messageId, Class<?> handlerClass, MessageLite req, MessageLite appendReq, long time);
}
