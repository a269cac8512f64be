/*
 * Formats Unix timestamps given in seconds as short strings relative to the current day, using
 * localized year, month, day and yesterday strings from the App context. Both methods convert to
 * milliseconds, then move one Calendar through a series of boundaries: the future cutoff, today's
 * midnight, yesterday's midnight, then January 1 of this year. Nearer times get shorter formats.
 * getTimeStr shows either a date or a time, while getChatTimeStr adds the clock time to yesterday
 * and older dates. An input of zero returns an empty string.
 */
package com.ixsara.besthouse.utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    private TimeUtil() {
    }

    public static String getTimeStr(long theTime) {
        String timeStr = "";

        if (theTime == 0) {
            return timeStr;
        }

        // The input is in seconds, so 90 becomes 90000 ms. Values above Long.MAX_VALUE / 1000
        // overflow without any error.
        theTime *= 1000;

        Calendar theTimeCal = Calendar.getInstance();
        theTimeCal.setTimeInMillis(theTime);
        Date theTimeDate = theTimeCal.getTime();

        Calendar cal = Calendar.getInstance();
        // Only hour and minute are set, so this boundary is today at 23:59 with the current
        // seconds. Any time after it, in practice a later day, gets the full year-month-day date.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);

        if (cal.before(theTimeCal)) {
            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM"
                            + App.getContext().getResources().getString(R.string.time_month) + "dd"
                            + App.getContext().getResources().getString(R.string.time_day));
            timeStr = dateFormat.format(theTimeDate);
        } else {
            // Today's midnight: a time after it but not past the 23:59 boundary prints as HH:mm,
            // for example "09:05". The check is strict, so a time exactly at midnight falls
            // through to the yesterday branch.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            if (cal.before(theTimeCal)) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                timeStr = timeFormat.format(theTimeDate);
            } else {
                // Yesterday's midnight, so any time during the previous day yields only the
                // yesterday string.
                cal.add(Calendar.DATE, -1);

                if (cal.before(theTimeCal)) {
                    timeStr = App.getContext().getResources().getString(R.string.time_yesterday);
                } else {
                    // Moving back to today first makes the year today's year, so this compares
                    // against 1 January of the current year.
                    cal.add(Calendar.DATE, 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.MONTH, 0);

                    // Earlier this year shows month and day without leading zeros; earlier years
                    // fall through to the full date with zero padding.
                    if (cal.before(theTimeCal)) {
                        DateFormat dateFormat = new SimpleDateFormat(
                                "M" + App.getContext().getResources().getString(R.string.time_month) + "d"
                                        + App.getContext().getResources().getString(R.string.time_day));
                        timeStr = dateFormat.format(theTimeDate);
                    } else {
                        DateFormat dateFormat = new SimpleDateFormat(
                                "yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM"
                                        + App.getContext().getResources().getString(R.string.time_month) + "dd"
                                        + App.getContext().getResources().getString(R.string.time_day));
                        timeStr = dateFormat.format(theTimeDate);
                    }
                }
            }
        }
        return timeStr;
    }

    /**
     * Works like getTimeStr, but treats anything at or after the current instant as future.
     * Yesterday becomes the yesterday string plus HH:mm, for example a trailing " 14:30", and
     * older dates also end with HH:mm.
     */
    public static String getChatTimeStr(long theTime) {
        String timeStr = "";

        if (theTime == 0) {
            return timeStr;
        }

        theTime *= 1000; // 秒转成毫秒

        Calendar theTimeCal = Calendar.getInstance();
        theTimeCal.setTimeInMillis(theTime);
        Date theTimeDate = theTimeCal.getTime();

        Calendar now = Calendar.getInstance();

        // The future boundary is the present moment, not the end of today, so a timestamp equal to
        // now takes the full-date branch.
        if (!now.after(theTimeCal)) {
            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM"
                            + App.getContext().getResources().getString(R.string.time_month) + "dd"
                            + App.getContext().getResources().getString(R.string.time_day));
            timeStr = dateFormat.format(theTimeDate);
        } else {
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            if (now.before(theTimeCal)) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                timeStr = timeFormat.format(theTimeDate);
            } else {
                // Yesterday's midnight; times after it still show the clock time after the
                // yesterday string.
                now.add(Calendar.DATE, -1);

                if (now.before(theTimeCal)) {
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    timeStr = App.getContext().getResources().getString(R.string.time_yesterday) + " " + timeFormat.format(theTimeDate);
                } else {
                    // As in getTimeStr, moving back to today first makes the year today's year.
                    now.add(Calendar.DATE, 1);
                    now.set(Calendar.DAY_OF_MONTH, 1);
                    now.set(Calendar.MONTH, 0);

                    if (now.before(theTimeCal)) {
                        DateFormat dateFormat = new SimpleDateFormat(
                                "M" + App.getContext().getResources().getString(R.string.time_month) + "d"
                                        + App.getContext().getResources().getString(R.string.time_day) + " HH:mm");
                        timeStr = dateFormat.format(theTimeDate);
                    } else {
                        DateFormat dateFormat = new SimpleDateFormat(
                                "yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM"
                                        + App.getContext().getResources().getString(R.string.time_month) + "dd"
                                        + App.getContext().getResources().getString(R.string.time_day) + " HH:mm");
                        timeStr = dateFormat.format(theTimeDate);
                    }
                }
            }
        }
        return timeStr;
    }

}
