package com.syralor.blcx.service.system.condition;

import lombok.Data;

import java.util.Map;

/**
 * 系统开启条件
 */
@Data
public class Condition {
    /**
     * ConditionType的名字
     */
    private String type;
    /**
     * 条件参数，如value、resId
     */
    private Map<String, Object> param;
}
