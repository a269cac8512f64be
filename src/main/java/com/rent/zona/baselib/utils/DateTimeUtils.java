package com.rent.zona.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting in the device's time zone.
 */
public class DateTimeUtils {

    private static final String PATTERN_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_NO_SECOND = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_DATE = "yyyy-MM-dd";

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDefault(long millis) {
        return format(millis, PATTERN_DEFAULT);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTimeNoSecond(long millis) {
        return format(millis, PATTERN_NO_SECOND);
    }

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return format(millis, PATTERN_DATE);
    }

    /** Milliseconds of the text read with the pattern. */
    public static long getTime(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
    }

    /** The start of the day that lies the given number of days before today. */
    public static Date getTodayBeforeDay(int days) {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    /** "今天 HH:mm" or "昨天 HH:mm" for those two days, otherwise yyyy-MM-dd HH:mm. */
    public static String getTodayYesterdayDate(long millis) {
        long today = startOfDay(System.currentTimeMillis()).getTimeInMillis();
        String time = format(millis, "HH:mm");
        if (millis >= today && millis < today + 86400000L) {
            return "今天 " + time;
        }
        if (millis >= today - 86400000L && millis < today) {
            return "昨天 " + time;
        }
        return formatDateTimeNoSecond(millis);
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
