/*
 * Plain holder that pairs a rune's old phase and quality with its new ones.
 */
package com.syralor.blcx.domain.res.res.rune.entity;

import lombok.Data;

/**
 * 描述: 符文转变
 */
@Data
public class RuneInfo {
    private int oldPhase;
    private int oldQuality;
    private int newPhase;
    private int newQuality;

    /**
     * Replaces the Lombok-generated toString with a fixed key=value listing of all four fields.
     */
    @Override
    public String toString(){
        return "oldPhase=" + oldPhase + ", oldQuality=" + oldQuality
                + ", newPhase=" + newPhase + ", newQuality=" + newQuality;
    }
}
