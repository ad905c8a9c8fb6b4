/*
 * Recharge event carrying the role id, an int money amount and an int fromId; both are final and
 * set only in the constructor, so every handler sees the same values.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 充值人民币事件
 */
public class RechargeCountEvent extends BaseEvent {
    /**
     * 元
     */
    private final int money;
    /**
     * 充值进去的id
     */
    private final int fromId;

    public RechargeCountEvent(long roleId, int money, int fromId) {
        super(roleId);
        this.money = money;
        this.fromId = fromId;
    }

    public int getMoney() {
        return money;
    }

    public int getFromId() {
        return fromId;
    }
}
