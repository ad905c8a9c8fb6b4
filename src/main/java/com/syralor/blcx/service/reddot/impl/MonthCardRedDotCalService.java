/*
 * Counts month card dots: one per configured month card the role holds that is activated, not yet
 * past its time and has its reward at FINISH.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.card.Card;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.service.system.CommonState;

import java.util.Map;

public class MonthCardRedDotCalService implements RedDotCalServiceImpl {
    @Override
    public RedDotType getType() {
        return RedDotType.MONTH_CARD;
    }

    @Override
    public int calRedNum(long roleId) {
        int redNum = 0;
        Map<Integer, Card> cardMap = CacheFactory.cardCache.get(roleId);
        // Only ids in the month card config are checked, and a card the role lacks is skipped.
        for (Integer monthCardResId : ResCollection.monthCardMap.keySet()) {
            Card card = cardMap.get(monthCardResId);
            if (card != null){
                if (card.getActivationState() == 1){
                    long time = card.getTime();
                    long now = System.currentTimeMillis();
                    // A card counts only while now is before its time. Example: time one hour
                    // ahead, activation state 1 and reward FINISH adds 1.
                    if (now < time){
                        if (card.getRewardState() == CommonState.FINISH.getState()){
                            redNum++;
                        }
                    }
                }
            }
        }
        return redNum;
    }
}
