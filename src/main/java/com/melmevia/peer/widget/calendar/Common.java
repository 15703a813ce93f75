package com.melmevia.peer.widget.calendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the calendar: FORMATTER1 for the dates the app stores and sends, FORMATTER_yyyy_mm
 * for the month titles.
 */
public class Common {
    public static final SimpleDateFormat FORMATTER1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMATTER_yyyy_mm = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
}
