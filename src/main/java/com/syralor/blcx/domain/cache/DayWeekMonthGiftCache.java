/*
 * Supplies a role's Gift record, reading it from the database or, for a role with no row, building
 * and inserting a fresh one. A fresh record gets separate day, week and month entries, each with
 * time 0 and its own empty gift map. It also starts with a recharge count of 0 and a recharge time
 * of 0.
 */
package com.syralor.blcx.domain.cache;

import com.cca.core.model.cache.Cache;
import com.syralor.blcx.domain.model.game.gift.Gift;
import com.syralor.blcx.domain.model.game.gift.dao.GiftDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.res.recharge.entity.BuyCountRes;
import com.syralor.blcx.handler.dayWeekMonthGift.DayWeekMonthGiftData;
import com.syralor.blcx.handler.dayWeekMonthGift.GiftData;

import java.util.HashMap;
import java.util.Map;

public class DayWeekMonthGiftCache extends Cache<Long, Gift> {
    public DayWeekMonthGiftCache(RoleCache roleCache) {
        super(roleCache);
    }

    @Override
    protected Gift load(Long key) {
        Gift gift = GiftDao.instance.selectByKey(key);
        if (gift == null) {
            gift = new Gift();
            gift.setRoleId(key);
            Map<Long, GiftData> dayMap = new HashMap<>();
            DayWeekMonthGiftData day = new DayWeekMonthGiftData();
            day.setTime(0L);
            day.setGiftData(dayMap);
            Map<Long, GiftData> weekMap = new HashMap<>();
            DayWeekMonthGiftData week = new DayWeekMonthGiftData();
            week.setTime(0L);
            week.setGiftData(weekMap);
            Map<Long, GiftData> monthMap = new HashMap<>();
            DayWeekMonthGiftData month = new DayWeekMonthGiftData();
            month.setTime(0L);
            month.setGiftData(monthMap);
            gift.setDayGift(day);
            gift.setWeekGift(week);
            gift.setMonthGift(month);
            gift.setRechargeCount(0);
            gift.setRechargeTime(0L);
            Map<Integer, Integer> map = new HashMap<>();
            // The recharge state keys come from config entry 1's buy counts, each starting at 0:
            // counts 1, 3 and 6 give {1=0, 3=0, 6=0}, and repeated counts collapse into one key.
            // Config entry 1 must exist, or get(1L) returns null and this line throws.
            for (BuyCountRes res : ResCollection.dayWeekMonthGiftConfigMap.get(1L).getBuyCount()) {
                map.put(res.getCount(), 0);
            }
            gift.setRechargeState(map);
            GiftDao.instance.insert(gift);
        }
        return gift;
    }
}
