/*
 * Holds a selected gear and per-gear progress keyed by gear, with Lombok accessors except getMap.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.Map;

@Getter
@Setter

public class MoneyDrawDetail {
    /**
     * 档位
     */
    private int gear;
    /**
     * key 档位 value 档位数据
     */
    private Map<Long, MoneyDrawGearDetail> map;

    /**
     * getMap never returns null: a null field is replaced on the first call by an empty HashMap
     * kept in the field, so callers can put into it directly.
     */
    public Map<Long, MoneyDrawGearDetail> getMap() {
        if (this.map == null) {
            this.map = new HashMap<>();
        }
        return map;
    }
}
