/*
 * Parses and formats server timestamps and turns them into relative labels, day counts and
 * comparisons. Every parse goes through parse, which builds a new SimpleDateFormat with
 * Locale.CHINA on each call and returns null for empty or malformed text. The public helpers each
 * turn that null into their own fallback: the raw text for labels, 0 for millis, Integer.MIN_VALUE
 * inside daysFromToday, and -1 for comparisons. Day counts are measured from today's local
 * midnight, which today() builds. isSameDay compares year and day of year in the device's default
 * time zone.
 */
package com.welralio.yuebei.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与比较, 服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class TimeFormatter {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Durations in milliseconds; DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前时间
     */
    public static String now() {
        return format(new Date(), DEFAULT_FORMAT);
    }

    public static Date parse(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static long toMillis(String time) {
        Date date = parse(time, DEFAULT_FORMAT);
        // An unparsable time becomes 0, the epoch, which is what isAfter then compares.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 列表中显示的发布时间: 刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd
     */
    public static String format(String time) {
        Date date = parse(time, DEFAULT_FORMAT);
        if (date == null) {
            // Unparsable text is shown as it is; only null turns into "".
            return time == null ? "" : time;
        }
        // Times in the future give a negative diff and so also show 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down, e.g. 150,000 ms gives 2分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY && isSameDay(date, new Date())) {
            return diff / HOUR + "小时前";
        }
        // The current moment moved back one calendar day; isSameDay then compares only the date,
        // not the time of day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(date, yesterday.getTime())) {
            return "昨天 " + format(date, "HH:mm");
        }
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTime(date);
        // A date earlier this year shows month and time, e.g. 03-05 14:20; dates in other years
        // show only yyyy-MM-dd.
        if (c.get(Calendar.YEAR) == thisYear) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 消息时间: 今天显示 HH:mm, 其它显示 MM-dd HH:mm, 不是今年显示 yyyy-MM-dd HH:mm
     */
    public static String formatTime(String time) {
        Date date = parse(time, DEFAULT_FORMAT);
        if (date == null) {
            return time == null ? "" : time;
        }
        Date today = new Date();
        // Any time on today's date, including later today, shows only HH:mm.
        if (isSameDay(date, today)) {
            return format(date, "HH:mm");
        }
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTime(date);
        if (c.get(Calendar.YEAR) == thisYear) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Because year and day of year are compared together, 31 December and the following 1 January
     * count as different days.
     */
    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        // Clears the time fields so the result is 00:00:00.000 today.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static int daysFromToday(String format, String time) {
        Date date = parse(time, format);
        if (date == null) {
            // This sentinel is below zero, so daysUntil and daysUntilStart both return -1 for an
            // unparsable time.
            return Integer.MIN_VALUE;
        }
        // The difference is floored in whole days: tomorrow at 10:00 is 34h/24h = 1.42, giving 1;
        // yesterday at 23:00 is -1h/24h, giving -1; any time earlier today gives 0.
        return (int) Math.floor((date.getTime() - today().getTime()) / (double) DAY);
    }

    /**
     * 距离结束日期的天数, 已过期返回 -1
     */
    public static int daysUntil(String format, String endTime) {
        int days = daysFromToday(format, endTime);
        // An end date today gives 0; past or unparsable dates give -1.
        return days < 0 ? -1 : days;
    }

    public static int daysUntilExpiry(String format, String endTime) {
        // Returns exactly what daysUntil returns for the same arguments.
        return daysUntil(format, endTime);
    }

    /**
     * 距离开始日期的天数, 已开始返回 -1
     */
    public static int daysUntilStart(String format, String beginTime) {
        int days = daysFromToday(format, beginTime);
        // Unlike daysUntil, a start date today also returns -1 because 0 is folded in.
        return days <= 0 ? -1 : days;
    }

    public static int daysSince(String format, String beginTime) {
        // Returns exactly what daysUntilStart returns for the same arguments.
        return daysUntilStart(format, beginTime);
    }

    /**
     * 与当前时间比较: 早于当前返回-1, 相同返回0, 晚于当前返回1 (按format的精度)
     */
    public static int compareWithNow(String format, String time) {
        // The current time is formatted with the caller's format and then parsed again, which
        // truncates it to that precision; e.g. with yyyy-MM-dd, any time today compares as 0.
        return compare(format, time, format(new Date(), format));
    }

    /**
     * 与今天比较: 早于今天返回-1, 今天返回0, 晚于今天返回1
     */
    public static int compareWithToday(String format, String time) {
        Date date = parse(time, format);
        if (date == null) {
            // An unparsable time is treated as earlier than today.
            return -1;
        }
        int days = (int) Math.floor((date.getTime() - today().getTime()) / (double) DAY);
        // Uses the same floored day count as daysFromToday, so any time today gives 0 and a time
        // tomorrow gives 1.
        return days < 0 ? -1 : (days == 0 ? 0 : 1);
    }

    private static int compare(String format, String time, String reference) {
        Date date = parse(time, format);
        Date ref = parse(reference, format);
        // If either value cannot be parsed, the result is -1.
        if (date == null || ref == null) {
            return -1;
        }
        return date.compareTo(ref) < 0 ? -1 : (date.equals(ref) ? 0 : 1);
    }

    /**
     * endTime 是否晚于 systemTime (活动未结束)
     */
    public static boolean isAfter(String endTime, String systemTime) {
        // A valid endTime against an unparsable systemTime is true, since systemTime becomes 0; if
        // both fail to parse, the result is false.
        return toMillis(endTime) > toMillis(systemTime);
    }

    public static boolean isNotExpired(String endTime, String systemTime) {
        // Returns exactly what isAfter returns.
        return isAfter(endTime, systemTime);
    }
}
