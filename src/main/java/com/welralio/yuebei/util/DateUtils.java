/*
 * Every method starts from monthOf, which takes the current time, moves to day 1 and steps back
 * monthsAgo months; a negative value moves forward instead. getBeginTime and getEndTime pin that
 * month's first and last second as text, getLabel names the month, and format shortens a full
 * timestamp.
 */
package com.welralio.yuebei.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 账单按月查询用的日期工具, monthsAgo为距本月的月数(0为本月)
 */
public class DateUtils {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static Calendar monthOf(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        // Setting day 1 first keeps the result on the first of the target month; for monthsAgo 1
        // in January the year steps back as well.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        return c;
    }

    public static int getYear(int monthsAgo) {
        return monthOf(monthsAgo).get(Calendar.YEAR);
    }

    /**
     * @return 月份, 从0开始
     */
    public static int getMonth(int monthsAgo) {
        return monthOf(monthsAgo).get(Calendar.MONTH);
    }

    /**
     * 该月第一天 00:00:00
     */
    public static String getBeginTime(int monthsAgo) {
        Calendar c = monthOf(monthsAgo);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(c.getTime());
    }

    /**
     * 该月最后一天 23:59:59
     */
    public static String getEndTime(int monthsAgo) {
        Calendar c = monthOf(monthsAgo);
        // getActualMaximum gives the real month length, for example 29 for February of a leap year
        // and 30 for April.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(c.getTime());
    }

    /**
     * 月份选择列表中的文字, 本月显示"本月"
     */
    public static String getLabel(int monthsAgo) {
        if (monthsAgo == 0) {
            return "本月";
        }
        // The +1 turns the zero-based month into the usual 1 to 12 number.
        return getYear(monthsAgo) + "年" + (getMonth(monthsAgo) + 1) + "月";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式化为 MM-dd HH:mm
     */
    public static String format(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        try {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).parse(dateTime));
        } catch (ParseException e) {
            // Text that does not parse with the full pattern comes back unchanged, so callers
            // never see an exception.
            return dateTime;
        }
    }
}
