package com.syralor.blcx.service.system.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件监听器注解
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface EventListener {
    /**
     * 监听的事件
     *
     * @return 监听的事件
     */
    EventType[] value();

    /**
     * 顺序，值越小，在监听器中越先执行
     */
    int order() default 0;
}
