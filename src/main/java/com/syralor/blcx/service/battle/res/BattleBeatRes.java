/*
 * Holds one battle resource entry: an id, a type, named integer args, a role list, an extend
 * string, random item groups keyed by integer, and a level. Each field has a plain getter and
 * setter, and only args is created on first read.
 */
package com.syralor.blcx.service.battle.res;

import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

public class BattleBeatRes {

    private long resId;

    private int type;

    private Map<String, Integer> args;

    private List<BattleRoleRes> battleRole;

    private String extend;

    private Map<Integer, List<ResItem>> randomItems;

    /**
     * level is an Integer, so it can be null when unset, unlike the primitive resId and type.
     */
    private Integer level;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Map<Integer, List<ResItem>> getRandomItems() {
        return randomItems;
    }

    public void setRandomItems(Map<Integer, List<ResItem>> randomItems) {
        this.randomItems = randomItems;
    }

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Creates an empty map on the first read so callers can put into args without a null check;
     * setArgs(null) brings back this lazy creation.
     */
    public Map<String, Integer> getArgs() {
        if (this.args == null) {
            Map<String, Integer> map = new HashedMap();
            this.args = map;
        }
        return args;
    }

    public void setArgs(Map<String, Integer> args) {
        this.args = args;
    }

    public List<BattleRoleRes> getBattleRole() {
        return battleRole;
    }

    public void setBattleRole(List<BattleRoleRes> battleRole) {
        this.battleRole = battleRole;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
