package com.syralor.blcx.service.battle.res;

import java.util.List;

/**
 * Battle role entry: role id, level, exp, skill and supply upgrades and extend text.
 */
public class BattleRoleRes {

    private long roleId;

    private int level;

    private int exp;

    private List<BattleUpgradeRes> skill;

    private List<BattleUpgradeRes> supply;

    private String extend;

    /**
     * This is a plain holder; fields are stored and returned without checks.
     */
    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * This returns the held list itself. It is null until set, since no default is assigned.
     */
    public List<BattleUpgradeRes> getSkill() {
        return skill;
    }

    public void setSkill(List<BattleUpgradeRes> skill) {
        this.skill = skill;
    }

    /**
     * This returns the held list itself. It is null until set, since no default is assigned.
     */
    public List<BattleUpgradeRes> getSupply() {
        return supply;
    }

    public void setSupply(List<BattleUpgradeRes> supply) {
        this.supply = supply;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
