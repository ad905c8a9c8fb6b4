/*
 * Bean that RoleMallCharge fills from JSON, holding a charge id and an int state behind plain
 * getters and setters.
 */
package com.syralor.blcx.domain.model.game.roleMall.detail;

public class ChargeDetail {
    /**
     * 储值id
     */
    private int chargeId;
    /**
     * 领取状态
     */
    private int state;

    public int getChargeId() {
        return chargeId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
