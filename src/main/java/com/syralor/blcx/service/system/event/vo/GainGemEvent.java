/*
 * Event for gaining gems, carrying the role id and the amount as a BigInteger, which allows values
 * beyond the long range.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.math.BigInteger;

/**
 * 获取元宝事件
 */
public class GainGemEvent extends BaseEvent {
    private final BigInteger number;

    public GainGemEvent(long roleId, BigInteger number) {
        super(roleId);
        this.number = number;
    }

    public BigInteger getNumber() {
        return number;
    }
}
