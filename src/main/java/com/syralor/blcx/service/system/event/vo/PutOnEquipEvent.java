/*
 * Marker event for putting on equipment, carrying only the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 穿戴装备事件
 */
public class PutOnEquipEvent extends BaseEvent {
    public PutOnEquipEvent(long roleId) {
        super(roleId);
    }
}
