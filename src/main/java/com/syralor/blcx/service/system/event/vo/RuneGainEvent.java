/*
 * Event for gaining runes, carrying the role id and a map from rune quality to the number of runes
 * gained.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.util.Map;

/**
 * 获得符文事件
 */
public class RuneGainEvent extends BaseEvent {
    /**
     * key 符文品质 value 符文数量
     */
    private final Map<Integer, Integer> runeQualityNumMap;

    public RuneGainEvent(long roleId, Map<Integer, Integer> runeQualityNumMap) {
        super(roleId);
        // The map reference is stored as passed, so later changes by the caller show through the
        // getter.
        this.runeQualityNumMap = runeQualityNumMap;
    }

    public Map<Integer, Integer> getRuneQualityNumMap() {
        return runeQualityNumMap;
    }
}
