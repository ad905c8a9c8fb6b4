/*
 * Marker event for a player level-up, carrying only the role id.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 玩家升级事件
 */
public class PlayerLevelUpEvent extends BaseEvent {
    public PlayerLevelUpEvent(long roleId) {
        super(roleId);
    }
}
