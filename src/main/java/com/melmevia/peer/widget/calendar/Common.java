/*
 * Shared date patterns with a fixed locale: a full day as yyyy-MM-dd and a year-month title as
 * yyyy-MM.
 */
package com.melmevia.peer.widget.calendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the calendar and its callers: days as exchanged with the server, and
 * month titles.
 */
public class Common {
    public static final SimpleDateFormat FORMATTER1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat FORMATTER_yyyy_mm = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
}
