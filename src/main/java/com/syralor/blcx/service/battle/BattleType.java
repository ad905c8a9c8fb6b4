/*
 * Lists the three battle kinds, each tagged with an int code, and maps a code back to its constant
 * through a static map that is filled once when the class loads.
 */
package com.syralor.blcx.service.battle;

import java.util.HashMap;
import java.util.Map;

/**
 * 战斗类型
 */
public enum BattleType {

	/** 主线 */
	CHAPTER(1),

	/** 黄金副本 */
	GOLD(2), 

	/** 日常副本 */
	DAILY(3);


	private final int type;

	private static final Map<Integer, BattleType> BATTLE_TYPE_MAP = new HashMap<>();

	static {
		for (BattleType battleType : BattleType.values()) {
			BATTLE_TYPE_MAP.put(battleType.getType(), battleType);
		}
	}

	private BattleType(int type) {
		this.type = type;
	}

	/**
	 * Returns null for any code other than 1, 2 or 3, so callers must check the result.
	 */
	public static BattleType getBattleType(int type) {
		return BATTLE_TYPE_MAP.get(type);
	}

	public int getType() {
		return type;
	}

}
