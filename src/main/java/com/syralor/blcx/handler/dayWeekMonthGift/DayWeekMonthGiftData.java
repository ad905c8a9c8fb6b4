package com.syralor.blcx.handler.dayWeekMonthGift;

import java.util.Map;

/**
 * Holds a role's day/week/month gift state: a map of GiftData keyed by a Long, plus one time
 * value. Its plain getters and setters store and return the references as given.
 */
public class DayWeekMonthGiftData {

    /**
     * 礼包数据
     */
    public Map<Long, GiftData> giftData;

    /**
     * 时间
     */
    public Long time;

    public Map<Long, GiftData> getGiftData() {
        return giftData;
    }

    public void setGiftData(Map<Long, GiftData> giftData) {
        this.giftData = giftData;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }


}
