/*
 * Marker event for an ordinary hero breach, carrying only the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 英雄普通突破事件
 */
public class CommonBreachEvent extends BaseEvent {
    public CommonBreachEvent(long roleId) {
        super(roleId);
    }
}
