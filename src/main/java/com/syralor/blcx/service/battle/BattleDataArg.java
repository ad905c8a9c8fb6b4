/*
 * Maps each battle statistic to the string key used in battle args sent by the client, with a
 * static reverse lookup from key to constant. The DA annotation's value refers to these keys, and
 * BattleDrawType reads its counts from maps keyed by these constants.
 */
package com.syralor.blcx.service.battle;

import java.util.HashMap;
import java.util.Map;

public enum BattleDataArg {

    /**
     * 杀怪数量
     */
    KILL_MONSTER("kill"),

    /**
     * 杀BOSS数量
     */
    KILL_BOSS("killBoss"),

    /**
     * 上次杀怪数量
     */
    LAST_KILL_MONSTER("lastKill"),

    /**
     * 上次杀BOSS数量
     */
    LAST_KILL_BOSS("lastKillBoss"),

    /**
     * 存活时长
     */
    LIVE_TIME("point"),

    /**
     * 存活时长限制
     */
    LIVE_TIME_LIMIT("pointLimit"),

    /**
     * 本次战斗获得的金币
     */
    GAIN_GOLD("gold"),

    /**
     * 英雄剩余血量
     */
    HERO_HP("heroHp")

    ;


    private static final Map<String, BattleDataArg> BATTLE_DATA_ARG_MAP;

    private final String key;

    static {
        BATTLE_DATA_ARG_MAP = new HashMap<>();
        for (BattleDataArg battleDataArg : BattleDataArg.values()) {
            BATTLE_DATA_ARG_MAP.put(battleDataArg.getKey(), battleDataArg);
        }
    }

    BattleDataArg(String key) {
        this.key = key;
    }

    /**
     * Returns null for any key not declared here, so callers must handle unknown keys themselves.
     */
    public static BattleDataArg getByKey(String key) {
        return BATTLE_DATA_ARG_MAP.get(key);
    }

    public String getKey() {
        return key;
    }

}
