/*
 * Special gift record adding an increment to its failure counter.
 */
package com.syralor.blcx.domain.model.game.specialGift;

public class SpecialGift extends SpecialGiftImpl {

    public void addFailTimes(int value) {
        this.failTimes += value;
    }
}
