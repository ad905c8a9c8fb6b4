/*
 * Counts day, week and month gift dots for a role: one per value in its gift's recharge state map
 * that equals FINISH. An empty map gives 0.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.gift.Gift;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.service.system.CommonState;

public class DayWeekMonthGiftRedDotCalService implements RedDotCalServiceImpl {

    @Override
    public RedDotType getType() {
        return RedDotType.DAY_WEEK_MONTH_GIFT;
    }

    @Override
    public int calRedNum(long roleId) {
        Gift gift = CacheFactory.dayWeekMonthGiftCache.get(roleId);
        int redNum = (int) gift.getRechargeState().values().stream().filter(state -> state == CommonState.FINISH.getState()).count();
        return redNum;
    }
}
