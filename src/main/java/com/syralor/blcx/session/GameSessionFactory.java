/*
 * Creates one game Session per accepted socket and is shared through the static instance. At
 * shutdown it closes every session and runs its offline handling. On unbind it removes a channel
 * only if it is still the session registered for its owner, so a stale connection cannot evict a
 * newer one for the same role.
 */
package com.syralor.blcx.session;

import com.cca.core.network.session.tcp.AbstractTcpSession;
import com.cca.core.network.session.tcp.AbstractTcpSessionFactory;

import io.netty.channel.Channel;

import java.nio.channels.SocketChannel;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

 public class GameSessionFactory extends AbstractTcpSessionFactory<Long, Session> {
     private static final Logger logger = LoggerFactory.getLogger(GameSessionFactory.class);
     /**
      * Shared instance through which other services look up a role's session, e.g. to push cache
      * updates.
      */
     public static final GameSessionFactory factory = new GameSessionFactory();


    @Override
    public AbstractTcpSession<Long> newChannelSession(Channel parent, SocketChannel socket) {
        logger.info(String.format("创建新的Session【%s】======",socket));
        return new Session(parent, socket);
    }

    /**
     * 关服
     */
    public void shutdown(){
        List<Session> session = getSessions();
        int len = session.size();
        for (int i = 0; i < len; i++) {
            Session s = session.get(i);
            // The connection is closed first, then offline() persists the role's offline state for
            // each session.
            s.close();//关闭连接
            s.offline();//处理相关的事件.（处理和角色的离线）
        }

    }

    /**
     * 解绑通道
     * @param channel 要解绑的通道
     */
    @Override
    public void unbind(Channel channel) {

        if (channel != null) {
            // The channel is cast straight to a session, so this relies on sessions being the
            // channel objects themselves.
            @SuppressWarnings("unchecked")
            AbstractTcpSession<Long> abstractTcpSession = (AbstractTcpSession<Long>) channel;
            if (abstractTcpSession.getOwner() != null) {//角色不为空，判断删除的session和目前缓存中session不一致。只删除当前的
                Session session = getSession(abstractTcpSession.getOwner());
                // Reference comparison: if the role reconnected and a newer session is registered,
                // the old channel's unbind removes nothing; channels without an owner are never
                // unbound here.
                if(session !=null && session == abstractTcpSession){
                    super.unbind(channel);
                }
            }
        }
    }
}
