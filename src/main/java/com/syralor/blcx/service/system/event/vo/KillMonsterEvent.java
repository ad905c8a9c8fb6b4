/*
 * Event for monster kills, carrying the role id and how many monsters were killed as an int.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 击杀怪物数量事件
 */
public class KillMonsterEvent extends BaseEvent {
    private final int number;

    public KillMonsterEvent(long roleId, int number) {
        super(roleId);
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
