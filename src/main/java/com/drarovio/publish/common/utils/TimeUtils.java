package com.drarovio.publish.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them.
 */
public class TimeUtils {

    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Null when value does not match pattern.
     */
    public static Date stringToDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Rewrites value from one pattern to another; value itself when it does not match.
     */
    public static String convert(String value, String from, String to) {
        Date date = stringToDate(value, from);
        return date == null ? value : new SimpleDateFormat(to, Locale.CHINA).format(date);
    }

    public static int getYear(long millis) {
        return get(millis, Calendar.YEAR);
    }

    /**
     * The month, 0-based (January is 0).
     */
    public static int getMonth(long millis) {
        return get(millis, Calendar.MONTH);
    }

    private static int get(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
