/*
 * Date helpers that turn epoch milliseconds into local dates in the JVM's default time zone before
 * comparing them.
 */
package com.syralor.blcx.common.utils;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

/**
 * 时间工具，按服务器时区
 */
public class CalendarUtils {

    /**
     * 是否同一自然日
     */
    public static boolean isTheSameDay(long time1, long time2) {
        return toDate(time1).equals(toDate(time2));
    }

    /**
     * 是否同一自然周（周一为一周第一天）
     */
    public static boolean isTheSameWeek(long time1, long time2) {
        // Both days snap to the Monday of their Monday-to-Sunday week, so a Sunday and the
        // following Monday compare unequal.
        return toDate(time1).with(DayOfWeek.MONDAY).equals(toDate(time2).with(DayOfWeek.MONDAY));
    }

    /**
     * 取时间的某个Calendar字段，如Calendar.HOUR_OF_DAY
     */
    public static int getTimeByField(long time, int field) {
        // Calendar also uses the default zone; for Calendar.MONTH the value counts from 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    private static LocalDate toDate(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
