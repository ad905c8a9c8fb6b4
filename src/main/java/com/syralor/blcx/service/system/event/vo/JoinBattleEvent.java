/*
 * Event for joining a battle, carrying the role id and the BattleType, which is final and set only
 * by the constructor.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 参与通关事件
 */
public class JoinBattleEvent extends BaseEvent {
    /**
     * 通关类型
     */
    private final BattleType battleType;

    public JoinBattleEvent(long roleId, BattleType battleType) {
        super(roleId);
        this.battleType = battleType;
    }

    public BattleType getBattleType() {
        return battleType;
    }
}
