package com.syralor.blcx.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据注入注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DA {

    /**
     * @see com.syralor.blcx.service.battle.BattleDataArg#getKey()
     */
    String value();

}
