// Replaces the missing framework: the TCP game server (netty) and the Vert.x event bus.
package com.cca.core.network.server;

import com.cca.core.annotation.HandlerAnnotation;
import com.cca.core.network.cmd.CmdInfo;
import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.event.EventHandler;
import com.cca.core.network.event.EventRouter;
import com.cca.core.network.server.tcp.MessageContext;
import com.cca.core.network.server.tcp.handler.HandlerValidate;
import com.cca.core.network.server.tcp.handler.ServerHandler;
import com.cca.core.network.session.tcp.AbstractTcpSession;
import com.cca.core.network.session.tcp.AbstractTcpSessionFactory;
import com.cca.core.service.json.JsonHelper;
import com.cca.core.service.util.ResolverUtils;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.hazelcast.config.Config;
import com.hazelcast.config.JoinConfig;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.ServerChannel;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.DefaultEventExecutorGroup;
import io.netty.util.concurrent.EventExecutorGroup;
import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.eventbus.DeliveryOptions;
import io.vertx.core.eventbus.Message;
import io.vertx.spi.cluster.hazelcast.ConfigUtil;
import io.vertx.spi.cluster.hazelcast.HazelcastClusterManager;

import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wire: every frame is a 4-byte big-endian length (of the body only) followed by the protobuf body;
 * clients send ClientCmdData, the server sends ServerCmdData.
 * Events: bodies travel as Jackson JSON strings with the event code in the "code" header.
 * Start: startVertx, registerEventHandlers, startTcp. Stop: stopTcp, the factory's own shutdown, shutdown.
 */
public class VertxServer {
    private static final Logger logger = LoggerFactory.getLogger(VertxServer.class);
    private static final ObjectMapper mapper = JsonHelper.MAPPER;
    private static final String CODE = "code";
    private static final int MAX_FRAME = 4 * 1024 * 1024;
    /** Handlers slower than this (ms) are reported to the session. */
    private static final long TIMEOUT_WARNING = 1000;
    /** More requests than this in one second are reported to the session. */
    private static final int FREQUENT = 100;

    private static volatile Vertx vertx;
    private static final EventBusServer eventBusServer = new EventBusServer();
    private static final Map<String, Map<Integer, Event>> events = new ConcurrentHashMap<>();
    private static EventLoopGroup boss, worker;
    private static EventExecutorGroup logic;
    private static Channel serverChannel;
    private static volatile boolean stopping;

    /** Starts Vert.x, clustered through Hazelcast on 127.0.0.1 or local to this JVM. */
    public static synchronized Vertx startVertx(boolean clustered) {
        VertxOptions options = new VertxOptions();
        if (clustered) {
            Config hz = ConfigUtil.loadConfig();
            hz.setProperty("hazelcast.logging.type", "slf4j");
            hz.setProperty("hazelcast.phone.home.enabled", "false");
            hz.getNetworkConfig().getInterfaces().setEnabled(true).addInterface("127.0.0.1");
            JoinConfig join = hz.getNetworkConfig().getJoin();
            join.getMulticastConfig().setEnabled(false);
            join.getTcpIpConfig().setEnabled(true).addMember("127.0.0.1");
            options.getEventBusOptions().setHost("127.0.0.1").setClusterPublicHost("127.0.0.1");
            vertx = Vertx.builder().with(options).withClusterManager(new HazelcastClusterManager(hz))
                    .buildClustered().toCompletionStage().toCompletableFuture().join();
        } else {
            vertx = Vertx.vertx(options);
        }
        return vertx;
    }

    public static Vertx getVertx() {
        if (vertx == null) {
            throw new IllegalStateException("Vert.x is not started");
        }
        return vertx;
    }

    public static EventBusServer getEventBusServer() {
        return eventBusServer;
    }

    /** Registers every concrete EventHandler under packageName on address, by VertxSystem.getEventHandlerCode. */
    public static int registerEventHandlers(String address, String packageName) {
        int n = 0;
        for (Class<?> c : ResolverUtils.find(packageName, c -> EventHandler.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))) {
            try {
                registerEventHandler(address, VertxSystem.getEventHandlerCode(c), (EventHandler<?>) c.getDeclaredConstructor().newInstance());
                n++;
            } catch (Exception e) {
                logger.error("event handler " + c.getName() + " not registered", e);
            }
        }
        return n;
    }

    /** Registers handler for code on address; returns once the address is reachable. */
    public static synchronized void registerEventHandler(String address, int code, EventHandler<?> handler) {
        Map<Integer, Event> codes = events.get(address);
        if (codes == null) {
            Map<Integer, Event> map = codes = new ConcurrentHashMap<>();
            events.put(address, map);
            java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
            getVertx().eventBus().consumer(address, msg -> onEvent(map, msg))
                    .completionHandler(r -> done.complete(null));
            done.join();
        }
        JavaType type = TypeFactory.defaultInstance().constructType(handler.getClass()).findTypeParameters(EventHandler.class)[0];
        codes.put(code, new Event(handler, type));
    }

    private record Event(EventHandler<?> handler, JavaType type) {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void onEvent(Map<Integer, Event> codes, Message<Object> msg) {
        String code = msg.headers().get(CODE);
        Event event = code == null ? null : codes.get(Integer.parseInt(code));
        if (event == null) {
            msg.fail(404, "no event handler for code " + code + " on " + msg.address());
            return;
        }
        vertx.executeBlocking(() -> {
            Object body = msg.body();
            Object data = body == null ? null : body instanceof String s ? mapper.readValue(s, event.type) : mapper.convertValue(body, event.type);
            return ((EventHandler) event.handler).handle(data);
        }, false).onComplete(r -> {
            if (r.failed()) {
                logger.error("event " + event.handler.getClass().getName() + " failed", r.cause());
                msg.fail(500, String.valueOf(r.cause()));
                return;
            }
            Object result = r.result();
            if (result == null || result instanceof String || result instanceof Number || result instanceof Boolean) {
                msg.reply(result);
            } else {
                try {
                    msg.reply(mapper.writeValueAsString(result));
                } catch (Exception e) {
                    msg.fail(500, e.toString());
                }
            }
        });
    }

    /** The event bus as the project uses it: bodies go as JSON, replies come back as the handler returned them. */
    public static class EventBusServer {
        private static DeliveryOptions options(EventRouter router) {
            return new DeliveryOptions().addHeader(CODE, String.valueOf(router.getCode()));
        }

        private static String json(Object data) throws Exception {
            return data == null ? null : mapper.writeValueAsString(data);
        }

        public void send(EventRouter router, Object data) {
            try {
                getVertx().eventBus().send(router.getAddress(), json(data), options(router));
            } catch (Exception e) {
                logger.error("event send to " + router.getAddress() + " failed", e);
            }
        }

        public <T> Future<Message<T>> request(EventRouter router, Object data) {
            try {
                return getVertx().eventBus().request(router.getAddress(), json(data), options(router));
            } catch (Exception e) {
                return Future.failedFuture(e);
            }
        }
    }

    /**
     * Starts the TCP server: accepted channels are made by factory.newChannelSession, requests go to the
     * HandlerAnnotation classes under handlerPackage; readIdleSeconds 0 never idles. Returns the bound port.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static synchronized int startTcp(int port, AbstractTcpSessionFactory<?, ?> factory, String handlerPackage, int readIdleSeconds) {
        Map<Integer, Route> routes = new HashMap<>();
        for (Class<?> c : ResolverUtils.find(handlerPackage, c -> c.isAnnotationPresent(HandlerAnnotation.class)
                && ServerHandler.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))) {
            try {
                HandlerAnnotation a = c.getAnnotation(HandlerAnnotation.class);
                JavaType[] types = TypeFactory.defaultInstance().constructType(c).findTypeParameters(ServerHandler.class);
                Route old = routes.put(a.messageId(), new Route((ServerHandler) c.getDeclaredConstructor().newInstance(),
                        (HandlerValidate) a.validate().getDeclaredConstructor().newInstance(),
                        parser(types[0].getRawClass()), parser(types[1].getRawClass())));
                if (old != null) {
                    logger.error("message id " + a.messageId() + " taken by " + old.handler.getClass().getName() + " and " + c.getName());
                }
            } catch (Exception e) {
                logger.error("handler " + c.getName() + " not registered", e);
            }
        }
        logger.info(routes.size() + " handlers under " + handlerPackage);
        stopping = false;
        boss = new NioEventLoopGroup(1);
        worker = new NioEventLoopGroup();
        logic = new DefaultEventExecutorGroup(Math.max(8, Runtime.getRuntime().availableProcessors() * 2));
        ServerBootstrap b = new ServerBootstrap().group(boss, worker)
                .channelFactory((ChannelFactory<ServerChannel>) () -> new SessionServerChannel(factory))
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline().addLast(new IdleStateHandler(readIdleSeconds, 0, 0),
                                new LengthFieldBasedFrameDecoder(MAX_FRAME, 0, 4, 0, 4),
                                new ProtobufDecoder(ProtoCmd.ClientCmdData.getDefaultInstance()),
                                new LengthFieldPrepender(4), new ProtobufEncoder());
                        ch.pipeline().addLast(logic, new Dispatcher(factory, routes));
                    }
                });
        serverChannel = b.bind(port).syncUninterruptibly().channel();
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** Stops accepting; sessions closed from now on are unbound without offline(), which the caller's shutdown does. */
    public static synchronized void stopTcp() {
        stopping = true;
        if (serverChannel != null) {
            serverChannel.close().syncUninterruptibly();
            serverChannel = null;
        }
    }

    /** Stops the TCP server and Vert.x. */
    public static synchronized void shutdown() {
        stopTcp();
        for (EventExecutorGroup g : new EventExecutorGroup[]{boss, worker, logic}) {
            if (g != null) {
                g.shutdownGracefully().syncUninterruptibly();
            }
        }
        boss = worker = null;
        logic = null;
        if (vertx != null) {
            vertx.close().toCompletionStage().toCompletableFuture().join();
            vertx = null;
            events.clear();
        }
    }

    private static Parser<?> parser(Class<?> type) throws Exception {
        return ((MessageLite) type.getMethod("getDefaultInstance").invoke(null)).getParserForType();
    }

    /** The server channel whose accepted channels are the factory's sessions. */
    private static class SessionServerChannel extends NioServerSocketChannel {
        private final AbstractTcpSessionFactory<?, ?> factory;

        SessionServerChannel(AbstractTcpSessionFactory<?, ?> factory) {
            this.factory = factory;
        }

        @Override
        protected int doReadMessages(List<Object> buf) throws Exception {
            SocketChannel ch = javaChannel().accept();
            if (ch == null) {
                return 0;
            }
            try {
                buf.add(factory.newChannelSession(this, ch));
                return 1;
            } catch (Throwable t) {
                logger.warn("session not created", t);
                ch.close();
                return 0;
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private record Route(ServerHandler handler, HandlerValidate validate, Parser<?> req, Parser<?> append) {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class Dispatcher extends SimpleChannelInboundHandler<ProtoCmd.ClientCmdData> {
        private final AbstractTcpSessionFactory factory;
        private final Map<Integer, Route> routes;
        private long second;
        private int count;

        Dispatcher(AbstractTcpSessionFactory<?, ?> factory, Map<Integer, Route> routes) {
            this.factory = factory;
            this.routes = routes;
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ProtoCmd.ClientCmdData cmd) {
            AbstractTcpSession session = (AbstractTcpSession) ctx.channel();
            long now = System.currentTimeMillis();
            if (now / 1000 != second) {
                second = now / 1000;
                count = 0;
            }
            if (++count > FREQUENT) {
                session.frequent(cmd);
            }
            Route route = routes.get(cmd.getMessageId());
            if (route == null) {
                session.outCommand(cmd);
                return;
            }
            MessageLite req, append;
            try {
                req = (MessageLite) route.req.parseFrom(cmd.getData());
                append = (MessageLite) route.append.parseFrom(cmd.getAppendData());
            } catch (InvalidProtocolBufferException e) {
                session.outCommand(cmd);
                return;
            }
            MessageContext context = null;
            try {
                context = route.handler.getContext(cmd.getMessageId(), cmd.getClientIndex(), req, append, session);
                if (context == null) {
                    return;
                }
                if (route.validate.validate(context)) {
                    route.handler.appendHandle(context);
                    route.handler.handle(context);
                } else {
                    context.setResult(false);
                }
            } catch (Exception e) {
                logger.error("handler " + route.handler.getClass().getName() + " failed", e);
                if (context == null) {
                    context = new MessageContext(cmd.getMessageId(), cmd.getClientIndex(), req, append, session);
                }
                context.setResult(false);
            }
            ProtoCmd.ServerCmdData.Builder reply = ProtoCmd.ServerCmdData.newBuilder()
                    .setClientIndex(cmd.getClientIndex()).setResult(context.isResult()).setCompress(false);
            ByteString data = ByteString.EMPTY;
            for (CmdInfo info : (List<CmdInfo>) context.getCmdList()) {
                reply.addMessageIds(info.getMessageId()).addSplits(info.getData().size());
                data = data.concat(info.getData());
            }
            session.writeAndFlush(reply.setData(data).addAllCmdCaches(context.getCmdCaches()).build());
            long time = System.currentTimeMillis() - now;
            if (time > TIMEOUT_WARNING) {
                session.timeoutWarning(cmd.getMessageId(), route.handler.getClass(), req, append, time);
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent e && e.state() == IdleState.READER_IDLE) {
                ((AbstractTcpSession) ctx.channel()).idle();
            } else {
                super.userEventTriggered(ctx, evt);
            }
        }

        /** Offline only while the session is still its owner's bound one; then unbind. */
        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            AbstractTcpSession session = (AbstractTcpSession) ctx.channel();
            Object owner = session.getOwner();
            try {
                if (!stopping && owner != null && factory.getSession(owner) == session) {
                    session.offline();
                }
            } catch (Exception e) {
                logger.error("offline of " + owner + " failed", e);
            }
            factory.unbind(session);
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            logger.warn("session " + ctx.channel() + " closed: " + cause);
            ctx.close();
        }
    }
}
