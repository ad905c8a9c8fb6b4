/*
 * Event for daily activity points, carrying the role id and the points as a BigInteger, so values
 * beyond the long range fit.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.math.BigInteger;

/**
 * 日常活跃值事件
 */
public class DailyActiveEvent extends BaseEvent {
    private final BigInteger number;

    public DailyActiveEvent(long roleId, BigInteger number) {
        super(roleId);
        this.number = number;
    }

    public BigInteger getNumber() {
        return number;
    }
}
