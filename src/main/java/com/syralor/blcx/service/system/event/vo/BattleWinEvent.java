/*
 * Battle-win event that passes the role id to BaseEvent and records which BattleType was won; the
 * type is final and cannot change after construction.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.battle.BattleType;
import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 通关胜利事件
 */
public class BattleWinEvent extends BaseEvent {
    private final BattleType battleType;

    public BattleWinEvent(long roleId, BattleType battleType) {
        super(roleId);
        this.battleType = battleType;
    }

    public BattleType getBattleType() {
        return battleType;
    }
}
