/*
 * Battle outcome codes for pass, fail and waive, with a lookup from the integer code to its
 * constant that returns null for unknown codes; BattleService treats every result other than PASS
 * as a failure when it dispatches events.
 */
package com.syralor.blcx.service.battle;

import java.util.HashMap;
import java.util.Map;

public enum BattleResult {

    PASS(1),

    FAIL(2),

    WAIVE(3)

    ;

    private static final Map<Integer, BattleResult> BATTLE_RESULT_MAP;

    private final int result;

    static {
        BATTLE_RESULT_MAP = new HashMap<>();
        for (BattleResult battleResult : BattleResult.values()) {
            BATTLE_RESULT_MAP.put(battleResult.getResult(), battleResult);
        }
    }

    BattleResult(int result) {
        this.result = result;
    }

    public static BattleResult getBattleResult(int result) {
        return BATTLE_RESULT_MAP.get(result);
    }

    public int getResult() {
        return result;
    }

}
