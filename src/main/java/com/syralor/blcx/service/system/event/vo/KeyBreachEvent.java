/*
 * Marker event for a successful hero breach, carrying only the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 英雄突破成功事件
 */
public class KeyBreachEvent extends BaseEvent {
    public KeyBreachEvent(long roleId) {
        super(roleId);
    }
}
