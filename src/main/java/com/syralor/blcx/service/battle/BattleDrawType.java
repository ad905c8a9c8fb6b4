/*
 * Defines battle draw conditions, each pairing a numeric type code with a test over a battle's arg
 * map and a threshold. getByType resolves a configured code to its test and returns null for
 * unknown codes. Every test treats a missing arg as 0.
 */
package com.syralor.blcx.service.battle;

import java.util.HashMap;
import java.util.Map;

public enum BattleDrawType {

    /**
     * 计算公式：本次击杀数>=条件值
     */
    KILL_MONSTER_NUM(1) {
        // Counts only kills since the last save point: with kill 12 and lastKill 5, a threshold of
        // 7 passes (12 - 5 = 7) and a threshold of 8 fails.
        @Override
        public boolean meetCondition(Map<BattleDataArg, Integer> argMap, int conditionValue) {
            int killMonster = argMap.getOrDefault(BattleDataArg.KILL_MONSTER, 0);
            int lastKillMonster = argMap.getOrDefault(BattleDataArg.LAST_KILL_MONSTER, 0);
            return killMonster - lastKillMonster >= conditionValue;
        }
    },

    KILL_BOSS_NUM(2) {
        // Passes only in the battle where boss kills cross the threshold: killBoss 2, lastKillBoss
        // 1 and threshold 2 pass, but with lastKillBoss already 2 the test fails, so a run that
        // reached the threshold before the save point does not pass again.
        @Override
        public boolean meetCondition(Map<BattleDataArg, Integer> argMap, int conditionValue) {
            int killBoss = argMap.getOrDefault(BattleDataArg.KILL_BOSS, 0);
            int lastKillBoss = argMap.getOrDefault(BattleDataArg.LAST_KILL_BOSS, 0);
            return killBoss >= conditionValue && lastKillBoss < conditionValue;
        }
    },

    LIVE_TIME(3) {
        @Override
        public boolean meetCondition(Map<BattleDataArg, Integer> argMap, int conditionValue) {
            int liveTime = argMap.getOrDefault(BattleDataArg.LIVE_TIME, 0);
            return liveTime >= conditionValue;
        }
    }

    ;

    private static final Map<Integer, BattleDrawType> BATTLE_DRAW_TYPE_MAP;

    private final int type;

    static {
        BATTLE_DRAW_TYPE_MAP = new HashMap<>();
        for (BattleDrawType battleDrawType : BattleDrawType.values()) {
            BATTLE_DRAW_TYPE_MAP.put(battleDrawType.getType(), battleDrawType);
        }
    }

    BattleDrawType(int type) {
        this.type = type;
    }

    public static BattleDrawType getByType(int type) {
        return BATTLE_DRAW_TYPE_MAP.get(type);
    }

    public abstract boolean meetCondition(Map<BattleDataArg, Integer> argMap, int conditionValue);

    public int getType() {
        return type;
    }

}
