/*
 * One key, title and value triple; value may be any object, and Lombok generates the accessors.
 */
package com.syralor.blcx.common.entity.gm.response;

import lombok.Data;

/**
 * GM日志行的一列
 */
@Data
public class Ext {
    private String key;
    private String title;
    private Object value;
}
