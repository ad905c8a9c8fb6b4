/*
 * Event for weekly activity points, carrying the role id and the points as a BigInteger, so values
 * beyond the long range fit.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.math.BigInteger;

/**
 * 周常活跃值事件
 */
public class WeeklyActiveEvent extends BaseEvent {
    private final BigInteger number;

    public WeeklyActiveEvent(long roleId, BigInteger number) {
        super(roleId);
        this.number = number;
    }

    public BigInteger getNumber() {
        return number;
    }
}
