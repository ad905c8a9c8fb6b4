/*
 * Counter for RedDotType.TEST that reports the same fixed count for every role, ignoring all role
 * data.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.model.game.reddot.RedDotType;

public class TestRedDotCalService implements RedDotCalServiceImpl {
    @Override
    public RedDotType getType() {
        return RedDotType.TEST;
    }

    @Override
    public int calRedNum(long roleId) {
        return 999;
    }
}
