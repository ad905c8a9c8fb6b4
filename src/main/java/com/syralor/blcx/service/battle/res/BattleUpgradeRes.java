package com.syralor.blcx.service.battle.res;

/**
 * Skill or supply entry of a battle role: resource id and level.
 */
public class BattleUpgradeRes {

    /**
     * Both fields default to 0 until set, so an unfilled entry reads as resource 0 at level 0.
     */
    private long resId;

    private int level;

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
