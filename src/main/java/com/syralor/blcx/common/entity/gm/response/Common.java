/*
 * Holds a numeric result code and a boolean flag; Lombok generates the accessors.
 */
package com.syralor.blcx.common.entity.gm.response;

import lombok.Data;

/**
 * GM回复头，字段名即JSON键
 */
@Data
public class Common {
    private int result_code;
    private boolean error_msg;
}
