/*
 * Before-and-after snapshot of an equip's level, phase and quality, held as six plain int fields.
 */
package com.syralor.blcx.domain.res.res.equip.entity;

import lombok.Data;

@Data
public class EquipInfo {

    private int oldLevel;
    private int oldPhase;
    private int oldQuality;
    private int newLevel;
    private int newPhase;
    private int newQuality;

    @Override
    public String toString() {
        return "oldLevel=" + oldLevel +
                ", oldPhase=" + oldPhase +
                ", oldQuality=" + oldQuality +
                ", newLevel=" + newLevel +
                ", newPhase=" + newPhase +
                ", newQuality=" + newQuality;
    }
}
