/*
 * Builds, once at startup, a per-event-type list of listener callbacks by scanning for concrete
 * ListenerImpl classes and their @EventListener methods, then delivers events either on the
 * caller's thread or through the game executor. initListener must run before dispatching, because
 * both dispatch paths read only the static map it fills. Each callback wraps a reflective call
 * that logs failures, so one listener's exception does not stop the rest.
 */
package com.syralor.blcx.service.system.event;

import com.cca.core.service.util.ResolverUtils;
import com.syralor.blcx.executor.GameExecutorService;
import com.syralor.blcx.service.system.event.listener.ListenerImpl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 事件分发器
 */
public class EventDispatcher {
    private static final Logger logger = LoggerFactory.getLogger(EventDispatcher.class);

    private static class ServiceHolder {
        private final static EventDispatcher instance = new EventDispatcher();
    }

    public static EventDispatcher getInstance() {
        return ServiceHolder.instance;
    }

    /**
     * 事件类型-监听器方法 映射
     */
    private static final Map<EventType, List<Consumer>> EVENT_LISTENER_MAP = new HashMap<>();

    /**
     * 初始化监听方法
     */
    public void initListener() {
        Set<Class<?>> classes = ResolverUtils.find(EventDispatcher.class.getPackageName(),
                clazz -> !Modifier.isAbstract(clazz.getModifiers()) && ListenerImpl.class.isAssignableFrom(clazz));
        Map<EventType, List<Pair<Integer, Consumer>>> sortEventListenerMap = new HashMap<>();
        for (Class<?> clazz : classes) {
            ListenerImpl listener;
            try {
                // One instance per listener class is shared by all its annotated methods; a class
                // without a public no-argument constructor aborts initialisation, unlike the
                // lenient scan in SystemService.
                listener = (ListenerImpl) clazz.getConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("监听者类有问题，类名：" + clazz.getSimpleName());
            }
            // getDeclaredMethods sees only methods declared on this class, so annotated methods
            // inherited from a superclass are not registered.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                EventListener annotation = method.getAnnotation(EventListener.class);
                if (annotation != null) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length != 1) {
                        throw new RuntimeException("监听器方法定义错误，方法应该有一个参数：" + method);
                    }
                    // Every event named in the annotation must be assignable to the single
                    // parameter; a BaseEvent parameter, for example, accepts any event type.
                    if (Arrays.stream(annotation.value()).anyMatch(x -> !parameterTypes[0].isAssignableFrom(x.getEventClass()))) {
                        throw new RuntimeException("监听器方法定义错误，方法参数类型和注解事件类型不一致：" + method);
                    }
                    EventType[] eventTypes = annotation.value();
                    // An empty array subscribes the method to every event type; the check above
                    // passes vacuously for it.
                    if (eventTypes.length == 0) {
                        eventTypes = EventType.values();
                    }
                    for (EventType eventType : eventTypes) {
                        List<Pair<Integer, Consumer>> list = sortEventListenerMap.computeIfAbsent(eventType, key -> new ArrayList<>());
                        // The annotation order travels with the callback so each list can be
                        // sorted once all classes have been read.
                        list.add(Pair.of(annotation.order(), event -> {
                            try {
                                method.invoke(listener, event);
                            } catch (Exception e) {
                                // Logged and swallowed, so later listeners for the same event
                                // still run.
                                logger.error(e.getMessage(), e);
                            }
                        }));
                    }
                }

            }

        }
        // 按照顺序排列
        sortEventListenerMap.entrySet().forEach(entry -> {
            EventType eventType = entry.getKey();
            List<Pair<Integer, Consumer>> consumerList = entry.getValue();
            // Ascending by order, so orders 5, -1, 0 run as -1, 0, 5; Collections.sort is stable,
            // so equal orders keep the sequence in which classes and methods were found, which the
            // scan does not fix.
            Collections.sort(consumerList, Comparator.comparing(Pair::getKey));
            List<Consumer> sortConsumerList = new ArrayList<>();
            consumerList.forEach(pair -> sortConsumerList.add(pair.getValue()));
            EVENT_LISTENER_MAP.put(eventType, sortConsumerList);
        });
        logger.info("事件监听初始化完成");
    }

    /**
     * 事件分发
     */
    public void dispatch(BaseEvent baseEvent) {
        // A type with no listeners, or a null type, finds no list and the event is dropped.
        List<Consumer> consumers = EVENT_LISTENER_MAP.get(baseEvent.eventType());
        if (consumers != null) {
            for (Consumer consumer : consumers) {
                // Runs on the calling thread in sorted order and returns only after every listener
                // has finished.
                consumer.accept(baseEvent);
            }
        }
    }

    /**
     * 异步事件分发
     */
    public void dispatchAsync(BaseEvent baseEvent) {
        // The lookup and all callbacks run inside the submitted task, so this returns before any
        // listener runs.
        GameExecutorService.getInstance().executeTask(l -> {
            List<Consumer> consumers = EVENT_LISTENER_MAP.get(baseEvent.eventType());
            if (consumers != null) {
                for (Consumer consumer : consumers) {
                    consumer.accept(baseEvent);
                }
            }
        });
    }

}
