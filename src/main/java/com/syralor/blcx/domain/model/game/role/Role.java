/*
 * Adds locked mutators for the four currency fields of RoleImpl, so concurrent add or set calls on
 * one role never interleave a read and a write.
 */
package com.syralor.blcx.domain.model.game.role;

import java.math.BigInteger;

public class Role extends RoleImpl{

    public void addCoin(BigInteger add) {
        synchronized (this) {
            // coin must first be set by initCoin or setCoin; a null value makes add throw.
            coin = coin.add(add);
        }
    }

    public void setCoin(BigInteger target) {
        synchronized (this) {
            coin = target;
        }
    }

    public void addGem(BigInteger add) {
        synchronized (this) {
            gem = gem.add(add);
        }
    }

    public void setGem(BigInteger target) {
        synchronized (this) {
            gem = target;
        }
    }

    public void addEnd(int add) {
        synchronized (this) {
            // int addition wraps past Integer.MAX_VALUE rather than failing.
            end = end + add;
        }
    }

    public void setEnd(int target) {
        synchronized (this) {
            end = target;
        }
    }

    public void addEnergy(BigInteger add) {
        synchronized (this) {
            energy = energy.add(add);
        }
    }

    public void setEnergy(BigInteger target) {
        synchronized (this) {
            energy = target;
        }
    }
}
