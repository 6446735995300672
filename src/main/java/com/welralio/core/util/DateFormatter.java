/*
 * Parses and formats dates and durations for display, mostly with Chinese labels. The parse
 * methods return 0 and most format methods return an empty string when input cannot be parsed;
 * they log the exception instead of throwing it. The shared SimpleDateFormat fields use the
 * default time zone. formatDuration builds its own formatter pinned to GMT, so a millisecond count
 * reads as elapsed time.
 */
package com.welralio.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {
    // 只有y，m，d
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat(
            "MM月dd日");

    /**
     * Returns epoch milliseconds for the start of the given yyyy-MM-dd day in the default time
     * zone, or 0 when parsing fails.
     */
    public static long parseDateMillis(String date) {
        long dateMillis = 0;
        try {
            dateMillis = DATE_FORMAT.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateMillis;
    }

    /**
     * Same as parseDateMillis, but expects yyyy-MM-dd HH:mm:ss, so the time of day is kept.
     */
    public static long parseDateTimeMillis(String dateTime) {
        long dateTimeMillis = 0;
        try {
            dateTimeMillis = DATE_TIME_FORMAT.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTimeMillis;
    }

    /**
     * 返回时长的字符串表示形式"x天x小时x分x秒"
     * @param time
     */
    public static String formatDurationCn(long time) {
        // Splits a millisecond count into whole days, hours, minutes and seconds with integer
        // division; for example 90061000 gives 1天1小时1分1秒.
        long day = time / (1000 * 60 * 60 * 24);
        long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
        long second = (time % (1000 * 60)) / (1000);
        String str = day + "天" + hour + "小时" + minute + "分" + second + "秒";
        return str;
    }

    /**
     * 返回时长的字符串表示形式"天-小时-分-秒"
     * @param time
     */
    public static String formatDurationParts(long time) {
        // Same split as formatDurationCn joined with dashes, so 90061000 becomes 1-1-1-1.
        long day = time / (1000 * 60 * 60 * 24);
        long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
        long second = (time % (1000 * 60)) / (1000);
        String str = day + "-" + hour + "-" + minute + "-" + second;
        return str;
    }

    public static String formatDuration(long duration) {
        final String pattern;
        final String dataFrom;
        // Durations of 365 days or more get a fixed label instead of a formatted value.
        if (duration >= 1000L * 60 * 60 * 24 * 365) {
            dataFrom = "一年以上";
            return dataFrom;
        }
        if (duration >= 1000L * 60 * 60 * 24) {
            final long days = duration / (1000L * 60 * 60 * 24);
            // The day count goes into the pattern as literal text, zero-padded below 10; the
            // Chinese characters are not pattern letters, so SimpleDateFormat copies them through.
            pattern = (days < 10 ? "0" : "") + days + "天HH小时mm分ss秒";
            duration = duration - 1000L * 60 * 60 * 24;
        } else {
            pattern = "HH小时mm分ss秒";
        }

        // Time zone will mess around when calculating duration
        // so we need to reset it to "GMT+00:00";
        final TimeZone tz = TimeZone.getTimeZone("GMT+00:00");
        // Formatting the count as a GMT timestamp makes HH, mm and ss read the hours, minutes and
        // seconds within a day; for example 3723000 gives 01小时02分03秒.
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(tz);
        dataFrom = sdf.format(duration);
        return dataFrom;
    }

    /**
     * Reformats a yyyy-MM-dd string as MM月dd日, or returns an empty string if it does not parse.
     */
    public static String formatMonthDay(String date) {
        String result = "";
        try {
            result = MONTH_DAY_FORMAT.format(DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * "yyyy-MM-dd" 转换为 "今天","明天","后天"
     * @param fmtTime
     */
    public static String toRelativeDayName(String fmtTime) {
        // The input is compared as an exact string with today, tomorrow and the day after, each
        // rendered as yyyy-MM-dd. Any other date or format is returned unchanged.
        String fmt = "yyyy-MM-dd";
        String result = fmtTime;
        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);

        if (simpleDateFormat.format(now.getTime()).equals(fmtTime)) {// 是否为今天
            result = "今天";
        } else {
            now.add(Calendar.DAY_OF_YEAR, 1);
            if (simpleDateFormat.format(now.getTime()).equals(fmtTime)) {// 是否为明天
                result = "明天";
            } else {
                now.add(Calendar.DAY_OF_YEAR, 1);
                if (simpleDateFormat.format(now.getTime()).equals(fmtTime)) {// 是否为后天
                    result = "后天";
                }
            }
        }

        return result;
    }

    /**
     * 根据不同的条件格式化日期
     *
     * @param c
     * @param format
     */
    public static String formatDayLabel(Calendar c, String format) {
        // Compares only the yyyy-MM-dd part of the Calendar, so the time of day is ignored. Days
        // beyond the day after tomorrow are formatted with the caller's pattern.
        String fmt = "yyyy-MM-dd";
        String fmtTime = "";
        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);

        if (simpleDateFormat.format(now.getTime()).equals(
                simpleDateFormat.format(c.getTime()))) {// 是否为今天
            fmtTime = "今天";
        } else {
            now.add(Calendar.DAY_OF_YEAR, 1);
            if (simpleDateFormat.format(now.getTime()).equals(
                    simpleDateFormat.format(c.getTime()))) {// 是否为明天
                fmtTime = "明天";
            } else {
                now.add(Calendar.DAY_OF_YEAR, 1);
                if (simpleDateFormat.format(now.getTime()).equals(
                        simpleDateFormat.format(c.getTime()))) {// 是否为后天
                    fmtTime = "后天";
                } else {
                    fmtTime = (new SimpleDateFormat(format).format(c.getTime()));
                }
            }
        }

        return fmtTime;
    }

    /**
     * Formats with yyyy-MM-dd HH:mm:ss. Any exception is logged and yields an empty string.
     */
    public static String formatDateTime(Date date) {
        String time = "";
        try {
            time = DATE_TIME_FORMAT.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
