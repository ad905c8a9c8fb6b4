package com.syralor.blcx.service.task.logic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName : TaskLogicAnnotation
 * @Description : 任务逻辑操作实现类标识注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskLogicAnnotation {
}
