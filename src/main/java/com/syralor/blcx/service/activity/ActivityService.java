/*
 * Turns activity opening config into epoch-millisecond windows and counts calendar days between
 * instants, both in the JVM default time zone. changTime builds either a window relative to the
 * day of a given creation time or one parsed from absolute date-time strings.
 */
package com.syralor.blcx.service.activity;

import com.syralor.blcx.domain.res.res.activity.ActivityOpenRes;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

/**
 * 活动时间
 */
public class ActivityService {
    /**
     * 相对时间的活动类型：开始/结束为距角色活动创建当天的天数
     */
    private static final int RELATIVE_TYPE = 1;
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * 活动对该角色的开始和结束时间（毫秒，两端都包含）
     * <p>type 1: startTime "0", endTime "7" is from 00:00 of the creation day to the last
     * millisecond of the 7th day; other types read both as "yyyy-MM-dd HH:mm:ss".</p>
     *
     * @return index 0 start, index 1 end
     */
    public static List<Long> changTime(int activityType, long roleId, ActivityOpenRes res, long createTime) {
        ZoneId zone = ZoneId.systemDefault();
        if (activityType == RELATIVE_TYPE) {
            LocalDate createDay = Instant.ofEpochMilli(createTime).atZone(zone).toLocalDate();
            long start = createDay.plusDays(Long.parseLong(res.getStartTime().trim())).atStartOfDay(zone).toInstant().toEpochMilli();
            // Subtracting 1 makes the end inclusive: endTime 1 ends at 23:59:59.999 of the
            // creation day itself.
            long end = createDay.plusDays(Long.parseLong(res.getEndTime().trim())).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
            return Arrays.asList(start, end);
        }
        // The absolute end gets no minus-one adjustment and is the parsed second itself; text that
        // does not match the pattern throws DateTimeParseException.
        long start = LocalDateTime.parse(res.getStartTime().trim(), FORMATTER).atZone(zone).toInstant().toEpochMilli();
        long end = LocalDateTime.parse(res.getEndTime().trim(), FORMATTER).atZone(zone).toInstant().toEpochMilli();
        return Arrays.asList(start, end);
    }

    /**
     * time1比time2晚的自然日数，time1更早时为负
     */
    public static int getIntervalDays(long time1, long time2) {
        ZoneId zone = ZoneId.systemDefault();
        // Compares local dates, not 24-hour spans: time1 at 00:30 and time2 at 23:50 the evening
        // before give 1, though they are only 40 minutes apart.
        return (int) ChronoUnit.DAYS.between(Instant.ofEpochMilli(time2).atZone(zone).toLocalDate(),
                Instant.ofEpochMilli(time1).atZone(zone).toLocalDate());
    }
}
