/*
 * Names a date relative to today by comparing the two dates at midnight. Differences from -2 to 2
 * days get a word, and anything further falls back to the weekday name.
 */
package com.beldevex.driver.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates named relative to today.
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, since that field is 1 for Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * "今天", "明天", "后天", "昨天" or "前天" for the days around today, otherwise the weekday,
     * e.g. "星期三".
     */
    public static String getDateDetail(Date date) {
        Calendar target = startOfDay(date);
        // The difference between two midnights is divided by one day and rounded, so a 23- or
        // 25-hour day at a clock change still counts as one day.
        long days = Math.round((target.getTimeInMillis() - startOfDay(new Date()).getTimeInMillis()) / (24 * 3600 * 1000d));
        switch ((int) days) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            case -1:
                return "昨天";
            case -2:
                return "前天";
            default:
                // Past and future dates beyond two days both get only the weekday.
                return WEEK_DAYS[target.get(Calendar.DAY_OF_WEEK) - 1];
        }
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
