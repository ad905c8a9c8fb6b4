/*
 * Wraps a list of Ext cells as one row; Lombok generates the accessors.
 */
package com.syralor.blcx.common.entity.gm.response;

import lombok.Data;

import java.util.List;

/**
 * GM日志的一行
 */
@Data
public class ResponseData {
    private List<Ext> ext;
}
