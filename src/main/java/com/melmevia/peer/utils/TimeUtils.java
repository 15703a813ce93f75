/*
 * Parses the time with the given pattern and picks a wording from how far that time lies from now.
 */
package com.melmevia.peer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Chat-style time: "刚刚" within a minute, "N分钟前" within an hour, "今天 HH:mm", "昨天 HH:mm",
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd". A time that does not match the pattern is
     * returned as given.
     */
    public static String formatDisplayTime(String time, String pattern) {
        Date date;
        try {
            // A new SimpleDateFormat is made per call because that class is not thread safe. The
            // parse fails only when the text's start does not match the pattern.
            date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // diff is negative for a future time, so such a time skips the minute checks and falls
        // through to the day checks.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Floors to whole minutes: 150 seconds ago gives "2分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        // Midnight today in the default time zone; "today" is the range [start, start + 24 h).
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        if (date.getTime() >= start && date.getTime() < start + 24 * 60 * 60 * 1000L) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // today now holds midnight yesterday, so "yesterday" is the range [that, start).
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (date.getTime() >= today.getTimeInMillis() && date.getTime() < start) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Anything older than yesterday, or later than today, keeps month, day and time when it
        // falls in the current year; other years show only the date.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
