/*
 * Event for opening chests, carrying the role id and the number opened as an int, fixed at
 * construction.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 开启宝箱事件
 */
public class OpenBoxEvent extends BaseEvent {
    /**
     * 开启数量
     */
    private final int number;

    public OpenBoxEvent(long roleId, int number) {
        super(roleId);
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
