/*
 * Counts sign-in dots: one if the role has not signed today, plus one per sign-in reward whose
 * state is FINISH.
 */
package com.syralor.blcx.service.reddot.impl;

import com.syralor.blcx.cmd.CmdEveryDaySignInfo;
import com.syralor.blcx.common.utils.CalendarUtils;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.everyDaySign.EveryDaySign;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.service.everyDaySign.EveryDaySignService;
import com.syralor.blcx.service.system.CommonState;

import java.util.List;

public class EveryDaySignRedDotCalService implements RedDotCalServiceImpl {
    @Override
    public RedDotType getType() {
        return RedDotType.EVERY_DAY_SIGN;
    }

    @Override
    public int calRedNum(long roleId) {
        int redNum = 0;
        Role role = CacheFactory.roleCache.get(roleId);
        EveryDaySign daySign = CacheFactory.everyDaySign.get(role.getId());
        // Any sign time on an earlier day, however long ago, adds one dot.
        if (!CalendarUtils.isTheSameDay(System.currentTimeMillis(), daySign.getSignTime())) {
            redNum++;
        }
        // Rewards come from EveryDaySignService.getInfo for the role. Example: last signed
        // yesterday with two rewards at FINISH gives 1 + 2 = 3.
        List<CmdEveryDaySignInfo.EveryDaySignInReward> everyDaySignInfoList = EveryDaySignService.getInfo(role);
        for (CmdEveryDaySignInfo.EveryDaySignInReward everyDaySignInReward : everyDaySignInfoList) {
            if (everyDaySignInReward.getState() == CommonState.FINISH.getState()) {
                redNum++;
            }
        }
        return redNum;
    }
}
