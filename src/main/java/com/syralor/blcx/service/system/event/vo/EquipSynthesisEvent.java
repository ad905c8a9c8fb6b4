/*
 * Event for equipment synthesis, carrying the role id and a synthesis count as an int fixed at
 * construction.
 */
package com.syralor.blcx.service.system.event.vo;

import com.syralor.blcx.service.system.event.BaseEvent;

/**
 * 装备合成事件
 */
public class EquipSynthesisEvent extends BaseEvent {
    private final int synthesisNum;

    public EquipSynthesisEvent(long roleId, int synthesisNum) {
        super(roleId);
        this.synthesisNum = synthesisNum;
    }

    public int getSynthesisNum() {
        return synthesisNum;
    }
}
