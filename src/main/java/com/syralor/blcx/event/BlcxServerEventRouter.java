/*
 * Routes events to a single game server's event-bus channel, named BLCX_SERVER_ plus the server
 * id, with the event code taken from the handler class through VertxSystem. serverEventRequest
 * blocks on a latch until a reply, a failure or the timeout and returns the reply body or null;
 * serverEventRequestSync only sends and returns at once.
 */
package com.syralor.blcx.event;

import com.cca.core.network.event.EventHandler;
import com.cca.core.network.event.EventRouter;
import com.cca.core.network.server.VertxServer;
import com.cca.core.network.server.VertxSystem;
import com.syralor.blcx.event.friend.FriendApplyEvent;

import io.vertx.core.Future;
import io.vertx.core.eventbus.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlcxServerEventRouter {

    /**
     * Filled in with the server id, so for example id 12 gives the address BLCX_SERVER_12.
     */
    private static final String BLCX_SERVER = "BLCX_SERVER_%s";
    public static Logger logger = LoggerFactory.getLogger(BlcxServerEventRouter.class);

    /**
     * Static factory named like the EventRouter type; each call builds a new router rather than
     * reusing a cached one.
     */
    public static EventRouter EventRouter(long serverId,int eventCode){
        return new EventRouter(String.format(BLCX_SERVER,serverId),eventCode);
    }

    public static void main() {
        int eventHandlerCode = VertxSystem.getEventHandlerCode(FriendApplyEvent.class);
        EventRouter eventRouter = EventRouter(0, eventHandlerCode);
        VertxServer.getEventBusServer().send(eventRouter,null);
    }

    /**
     * 请求对方服务器，阻塞等待服务器返回
     * @param eventHandlerClass 获取事件处理类
     */
    public static<T> T serverEventRequest(long serverId,
                               Object requestData,
                               Class<? extends EventHandler> eventHandlerClass,
                               Class<T> resultType,
                               int timeOutSecond){
        // The handler class is turned into its numeric event code, and together with the server id
        // this forms the target address.
        int eventHandlerCode = VertxSystem.getEventHandlerCode(eventHandlerClass);
        EventRouter eventRouter = EventRouter(serverId, eventHandlerCode);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Future<Message<T>> request = VertxServer.getEventBusServer()
                .request(eventRouter, requestData);
        AtomicReference<T> requestResult = new AtomicReference<>();
        // Same latch pattern as the center router: a failure is logged and still counts down,
        // leaving the result null.
        request.onComplete(res -> {
            if (res.succeeded()) {
                requestResult.set(res.result().body());
            } else {
                logger.error("跨服事件调用失败 server[0]：" + (res.cause() != null ? res.cause().getMessage() : ""));
            }
            countDownLatch.countDown();
        });
        try {
            // Waits at most timeOutSecond seconds; on timeout the unset reference makes the method
            // return null.
            countDownLatch.await(timeOutSecond, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.error("请求超时，不等了", e);
        }


        return requestResult.get();
    }

    public static void serverEventRequestSync(long serverId,
                                              Object requestData,
                                              Class<? extends EventHandler> eventHandlerClass
                                              ){
        int eventHandlerCode = VertxSystem.getEventHandlerCode(eventHandlerClass);
        EventRouter eventRouter = EventRouter(serverId, eventHandlerCode);
        // Returns immediately; no reply or delivery result reaches the caller.
        VertxServer.getEventBusServer().send(eventRouter,requestData);
    }
}
