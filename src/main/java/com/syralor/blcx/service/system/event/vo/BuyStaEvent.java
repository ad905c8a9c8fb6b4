/*
 * Marker event for a stamina purchase; it carries only the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 购买体力事件
 */
public class BuyStaEvent extends BaseEvent {
    public BuyStaEvent(long roleId) {
        super(roleId);
    }
}
