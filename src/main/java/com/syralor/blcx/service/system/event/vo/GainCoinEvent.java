/*
 * Event for gaining coins, carrying the role id and the amount as a BigInteger, which allows
 * values beyond the long range.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.math.BigInteger;

/**
 * 获取金币事件
 */
public class GainCoinEvent extends BaseEvent {
    private final BigInteger number;

    public GainCoinEvent(long roleId, BigInteger number) {
        super(roleId);
        this.number = number;
    }

    public BigInteger getNumber() {
        return number;
    }
}
