/*
 * Event for equipment level-ups, carrying the role id and an int upLevel value fixed at
 * construction.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 装备升级事件
 */
public class EquipUpLevelEvent extends BaseEvent {
    private final int upLevel;

    public EquipUpLevelEvent(long roleId, int upLevel) {
        super(roleId);
        this.upLevel = upLevel;
    }

    public int getUpLevel() {
        return upLevel;
    }
}
