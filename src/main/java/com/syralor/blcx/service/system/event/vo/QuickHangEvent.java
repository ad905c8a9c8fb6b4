/*
 * Marker event for a quick idle action, carrying only the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 快速挂机事件
 */
public class QuickHangEvent extends BaseEvent {
    public QuickHangEvent(long roleId) {
        super(roleId);
    }
}
