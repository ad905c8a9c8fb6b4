/*
 * Event for spending gems, carrying the role id and the amount as a BigInteger; the amount field
 * is also public.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.math.BigInteger;

/**
 * 消耗元宝事件
 */
public class ConsumeGemEvent extends BaseEvent {
    public final BigInteger number;

    public ConsumeGemEvent(long roleId, BigInteger number) {
        super(roleId);
        this.number = number;
    }

    public BigInteger getNumber() {
        return number;
    }
}
