/*
 * Defines the event-bus routers on the BLCX_CENTER channel and two ways to call them through the
 * shared VertxServer event bus: a plain send, and a request that blocks the caller until a reply
 * arrives or the timeout passes.
 */
package com.syralor.blcx.event;

import com.cca.core.network.event.EventRouter;
import com.cca.core.network.server.VertxServer;

import io.vertx.core.Future;
import io.vertx.core.eventbus.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlcxCenterEventRouter {
    public static Logger logger = LoggerFactory.getLogger(BlcxCenterEventRouter.class);

    private static final String BLCX_CENTER = "BLCX_CENTER";

    public static final EventRouter SHUTDOWN_EVENT_HANDLER = new EventRouter(BLCX_CENTER, -1);

    public static final EventRouter START_DATE = new EventRouter(BLCX_CENTER, 406733379);

    public static final EventRouter PLAYER_UPDATE= new EventRouter(BLCX_CENTER, 1907748425);

    public static final EventRouter GET_SUGGEST_FRIEND= new EventRouter(BLCX_CENTER, 1500426884);

    /**
     * 获取排行榜
     */
    public static final EventRouter GET_RANK = new EventRouter(BLCX_CENTER, 1328454156);

    /**
     * 获取服务器信息
     */
    public static final EventRouter SERVER_INFO = new EventRouter(BLCX_CENTER, 117015376);

    /**
     * Despite its name, this only sends and returns at once, without waiting for or receiving any
     * reply.
     */
    public static void centerEventRequestSync(EventRouter eventRouter,
                                            Object requestData){
        VertxServer.getEventBusServer().send(eventRouter,requestData);
    }

    /**
     * 请求中心服跨服事件
     */
    public static<T> T centerEventRequest(EventRouter eventRouter,
                               Object requestData,
                               Class<T> resultType,
                               int timeOutSecond){
        // A one-count latch turns the asynchronous reply callback into a blocking wait on the
        // calling thread.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Future<Message<T>> request = VertxServer.getEventBusServer()
                .request(eventRouter, requestData);
        AtomicReference<T> requestResult = new AtomicReference<>();
        request.onComplete(res -> {
            if (res.succeeded()) {
                requestResult.set(res.result().body());
            } else {
                logger.error("跨服事件调用失败 server[0]：" + (res.cause() != null ? res.cause().getMessage() : ""));
            }
            // The latch is counted down on failure too, so a failed request releases the waiter at
            // once instead of running out the timeout.
            countDownLatch.countDown();
        });
        try {
            // The boolean result is ignored, so a timeout simply falls through and returns
            // whatever has been set, which is null when no reply came.
            countDownLatch.await(timeOutSecond, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.error("请求超时，不等了", e);
        }
        // Null means failure, timeout or interruption; a successful reply whose body is null looks
        // the same to the caller.
        return requestResult.get();
    }
}
