/*
 * Contract for one red-dot counter: its RedDotType and its per-role count.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.model.game.reddot.RedDotType;

public interface RedDotCalServiceImpl {

    RedDotType getType();

    int calRedNum(long roleId);
}
