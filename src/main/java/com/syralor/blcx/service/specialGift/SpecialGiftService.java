/*
 * Decides whether a role's one cached special gift can be bought and lists it for display. Both
 * methods read the single gift held per role id in the special gift cache and treat it as
 * available only while its state is FINISH and its end time has not passed; canBuy also requires
 * the requested resource id to match.
 */
package com.syralor.blcx.service.specialGift;

import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.specialGift.SpecialGift;
import com.syralor.blcx.service.system.CommonState;

import java.util.Collections;
import java.util.List;

/**
 * 特殊礼包服务
 */
public class SpecialGiftService {
    /**
     * 一天时间,毫秒
     */
    private static final long DAY_MILLIS = 1000L * 60 * 60 * 24;

    /**
     * 是否可以购买
     */
    public static boolean canBuy(Role role, long giftResId) {
        SpecialGift specialGift = CacheFactory.specialGiftCache.get(role.getId());
        // 资源不匹配
        if (specialGift.getResId() != giftResId) {
            return false;
        }
        // 不是可领取态
        if (specialGift.getState() != CommonState.FINISH.getState()) {
            return false;
        }
        // 已经过期
        if (specialGift.getEndTime() < System.currentTimeMillis()) {
            return false;
        }
        return true;
    }

    public static List<SpecialGift> getSpecialGiftList(long roleId) {
        long curTime = System.currentTimeMillis();
        SpecialGift specialGift = CacheFactory.specialGiftCache.get(roleId);
        if (specialGift.getEndTime() > curTime && specialGift.getState() == CommonState.FINISH.getState()) {
            // Returns an immutable one-element list, otherwise an immutable empty list.
            return List.of(specialGift);
        }
        return Collections.emptyList();
    }
}
