/*
 * Event for boss kills, carrying the role id and how many bosses were killed as an int.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 击杀boss数量
 */
public class KillBossEvent extends BaseEvent {
    private final int number;

    public KillBossEvent(long roleId, int number) {
        super(roleId);
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
