package com.beldalin.brivaren.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers for the query screens. Date-times travel as "yyyy-MM-dd HH:mm:ss" text
 * (19 characters, so substring(0, 10) is the date part) and dates as "yyyy-MM-dd". Parsing also
 * accepts the shorter "yyyy-MM-dd HH:mm" and "yyyy-MM-dd" forms the pickers produce.
 */
public class TimeUtils {
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_MIN = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses the text with the longest pattern that fits it. Returns null for null, empty or
     * unparsable text.
     */
    static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        if (t.length() == 0) {
            return null;
        }
        String[] patterns = {FORMAT_DATE_TIME, FORMAT_DATE_TIME_MIN, FORMAT_DATE};
        for (String p : patterns) {
            if (t.length() < p.length()) {
                continue;
            }
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(t.substring(0, p.length()));
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    private static Calendar calendarOf(String time) {
        Calendar c = Calendar.getInstance();
        Date d = parse(time);
        if (d != null) {
            c.setTime(d);
        }
        return c;
    }

    /** Current date and time, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(new Date(), FORMAT_DATE_TIME);
    }

    /** Current date and time, "yyyy-MM-dd HH:mm:ss"; the start value the range presets shift from. */
    public static String getCurrentDate() {
        return format(new Date(), FORMAT_DATE_TIME);
    }

    /** Today's date, "yyyy-MM-dd". */
    public static String getCurrentDate2() {
        return format(new Date(), FORMAT_DATE);
    }

    public static long getCurrentDateMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Calendar set to the given date-time. Unparsable or empty text gives the current moment, so
     * callers can always read getTimeInMillis.
     */
    public static Calendar converCalendar(String time) {
        return calendarOf(time);
    }

    /** Calendar set to the given "yyyy-MM-dd" date at 00:00:00, or to now when it cannot be read. */
    public static Calendar converCalendar2(String date) {
        Calendar c = calendarOf(date);
        if (parse(date) != null) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return c;
    }

    /**
     * Days from start to end as a fraction, e.g. 36 hours gives 1.5; negative when end is before
     * start. Text that cannot be read counts as now.
     */
    public static double daysBetween(String startTime, String endTime) {
        long s = converCalendar(startTime).getTimeInMillis();
        long e = converCalendar(endTime).getTimeInMillis();
        return (e - s) / (double) DAY_MILLIS;
    }

    /**
     * Length of the range as a label in whole minutes, e.g. "30分钟"; over an hour it reads
     * "1小时5分钟".
     */
    public static String minutesBetween(String startTime, String endTime) {
        long s = converCalendar(startTime).getTimeInMillis();
        long e = converCalendar(endTime).getTimeInMillis();
        long minutes = (e - s) / (60 * 1000);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        long hours = minutes / 60;
        long rest = minutes % 60;
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /**
     * True when the start lies after the end (the query screens then refuse the range). Both are
     * read as date-times; when either cannot be read the texts are compared as they stand.
     */
    public static boolean compareDateTime(String startTime, String endTime) {
        Date s = parse(startTime);
        Date e = parse(endTime);
        if (s == null || e == null) {
            if (startTime == null || endTime == null) {
                return false;
            }
            return startTime.compareTo(endTime) > 0;
        }
        return s.after(e);
    }

    /**
     * Date-only form of compareDateTime: true when the start day lies after the end day. An empty
     * or unreadable value never blocks, so a range with one side unset passes.
     */
    public static boolean compareDateTime1(String startTime, String endTime) {
        Date s = parse(startTime);
        Date e = parse(endTime);
        if (s == null || e == null) {
            return false;
        }
        return format(s, FORMAT_DATE).compareTo(format(e, FORMAT_DATE)) > 0;
    }

    private static String shift(String time, int field, int amount, String outPattern) {
        Calendar c = converCalendar(time);
        c.add(field, amount);
        return format(c.getTime(), outPattern);
    }

    /** The time moved by the given minutes, "yyyy-MM-dd HH:mm:ss". Offset 0 just reformats it. */
    public static String addMinuteRetFormat(String time, int minutes) {
        return shift(time, Calendar.MINUTE, minutes, FORMAT_DATE_TIME);
    }

    /** As addMinuteRetFormat, for a time that carries seconds. */
    public static String addMinuteRetFormat2(String time, int minutes) {
        return shift(time, Calendar.MINUTE, minutes, FORMAT_DATE_TIME);
    }

    /** The date moved by the given days, "yyyy-MM-dd". */
    public static String addDayFormatDate(String time, int days) {
        return shift(time, Calendar.DAY_OF_MONTH, days, FORMAT_DATE);
    }

    /** The time moved by the given days, "yyyy-MM-dd HH:mm:ss". */
    public static String addDayFormat(String time, int days) {
        return shift(time, Calendar.DAY_OF_MONTH, days, FORMAT_DATE_TIME);
    }

    /** The time moved by the given months, "yyyy-MM-dd HH:mm:ss". */
    public static String addMonthFormat(String time, int months) {
        return shift(time, Calendar.MONTH, months, FORMAT_DATE_TIME);
    }

    /** The time moved by the given years, "yyyy-MM-dd HH:mm:ss". */
    public static String addYearFormat(String time, int years) {
        return shift(time, Calendar.YEAR, years, FORMAT_DATE_TIME);
    }

    private static String reformat(String time, String outPattern) {
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        Date d = parse(time);
        return d == null ? time : format(d, outPattern);
    }

    /** Short list form "MM-dd HH:mm"; empty for no value, unreadable text unchanged. */
    public static String formatTime(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm", dropping the seconds; empty for no value, unreadable text unchanged. */
    public static String formatTime2(String time) {
        return reformat(time, FORMAT_DATE_TIME_MIN);
    }

    /** Full "yyyy-MM-dd HH:mm:ss" form, adding ":00" seconds to a minute value. */
    public static String formatTime3(String time) {
        return reformat(time, FORMAT_DATE_TIME);
    }

    /** Epoch milliseconds as a "yyyy-MM-dd" date. */
    public static String getDateToString(long millis) {
        return format(new Date(millis), FORMAT_DATE);
    }

    /** Epoch milliseconds of a date or date-time text, 0 when it cannot be read. */
    public static long getStringToDate(String time) {
        Date d = parse(time);
        return d == null ? 0 : d.getTime();
    }
}
