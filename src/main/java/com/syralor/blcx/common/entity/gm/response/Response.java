/*
 * Pairs the command payload with the reply header; Lombok @Data generates the accessors.
 */
package com.syralor.blcx.common.entity.gm.response;

import lombok.Data;

/**
 * GM回复
 */
@Data
public class Response {
    private CommandResponse command_response;
    private Common common;
}
