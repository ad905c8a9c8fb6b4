/*
 * Event for gaining equipment, carrying the role id and a map from equipment quality to the number
 * of pieces.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

import java.util.Map;

/**
 * 获取装备事件
 */
public class EquipGainEvent extends BaseEvent {
    /**
     * 装备品质 装备数量
     */
    private final Map<Integer,Integer> equipQualityNumMap;

    public EquipGainEvent(long roleId, Map<Integer, Integer> equipQualityNumMap) {
        super(roleId);
        // The map reference is stored as passed, so later changes by the caller show through the
        // getter.
        this.equipQualityNumMap = equipQualityNumMap;
    }

    public Map<Integer, Integer> getEquipQualityNumMap() {
        return equipQualityNumMap;
    }
}
