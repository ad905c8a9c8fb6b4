// Replaces the missing framework: creates the accepted channels as sessions and maps owners to their session.
package com.cca.core.network.session.tcp;

import io.netty.channel.Channel;

import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractTcpSessionFactory<K, S extends AbstractTcpSession<K>> {
    private final Map<K, S> sessions = new ConcurrentHashMap<>();

    public abstract AbstractTcpSession<K> newChannelSession(Channel parent, SocketChannel socket);

    /** Sets the session's owner; a session already bound to the owner is replaced. */
    public void bind(K owner, S session) {
        session.setOwner(owner);
        sessions.put(owner, session);
    }

    /** Removes the mapping of the channel's owner. */
    @SuppressWarnings("unchecked")
    public void unbind(Channel channel) {
        K owner = ((AbstractTcpSession<K>) channel).getOwner();
        if (owner != null) {
            sessions.remove(owner);
        }
    }

    public S getSession(K owner) {
        return owner == null ? null : sessions.get(owner);
    }

    public List<S> getSessions() {
        return new ArrayList<>(sessions.values());
    }

    public List<K> getOnlines() {
        return new ArrayList<>(sessions.keySet());
    }

    public int getOnlineNumber() {
        return sessions.size();
    }

    public boolean online(K owner) {
        return owner != null && sessions.containsKey(owner);
    }
}
