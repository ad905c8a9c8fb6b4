/*
 * Defines three fixed gift id ranges, for daily, weekly and monthly gifts. Each has a begin bound,
 * an end bound and a label. The private constructor limits instances to these three constants.
 */
package com.syralor.blcx.service.dayWeekMonthGift;

public class DayWeekMonthGiftConstant {
    public static final DayWeekMonthGiftConstant DAY_GIFT=new DayWeekMonthGiftConstant(10001l,20000l,"每日礼包");
    public static final DayWeekMonthGiftConstant WEEK_GIFT=new DayWeekMonthGiftConstant(20001l,30000l,"每周礼包");
    public static final DayWeekMonthGiftConstant MONTH_GIFT=new DayWeekMonthGiftConstant(30001l,40000l,"每月礼包");
    public long begin;
    public long end;
    public String description;

    private DayWeekMonthGiftConstant(long begin, long end, String description) {
        this.begin = begin;
        this.end = end;
        this.description = description;
    }
}
