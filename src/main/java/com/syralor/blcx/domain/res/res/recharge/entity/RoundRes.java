/*
 * Lombok data holder for a reward given as a numeric type and value.
 */
package com.syralor.blcx.domain.res.res.recharge.entity;

import lombok.Data;

@Data
public class RoundRes {
    /**
     * 奖励
     */
    private long type;
    private long value;
}
