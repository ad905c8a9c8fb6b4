/*
 * Battle progress states, stored on the role as an int code, with a lookup from code to constant
 * that returns null for unknown codes. hasBattle is true for both entry states, and BattleService
 * resets the role to NO_BATTLE after settlement.
 */
package com.syralor.blcx.service.battle;

import java.util.HashMap;
import java.util.Map;

public enum BattleState {

    NO_BATTLE(0),

    ENTER_FU_BEN(1),

    ENTER_BATTLE(2),

    ;

    private static final Map<Integer, BattleState> BATTLE_STATE_MAP;

    private final int state;

    static {
        BATTLE_STATE_MAP = new HashMap<>();
        for (BattleState battleState : BattleState.values()) {
            BATTLE_STATE_MAP.put(battleState.getState(), battleState);
        }
    }

    BattleState(int state) {
        this.state = state;
    }

    public static BattleState getBattleState(int state) {
        return BATTLE_STATE_MAP.get(state);
    }

    public boolean hasBattle() {
        return this != NO_BATTLE;
    }

    public int getState() {
        return state;
    }
}
