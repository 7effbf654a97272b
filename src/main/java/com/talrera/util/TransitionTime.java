package com.talrera.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for rooms, lists and once-per-period prompts. Server times come in seconds and
 * local clock times in milliseconds; every method taking a time accepts both (a value below
 * 100000000000 is taken as seconds).
 */
public class TransitionTime {

    private static final long SECONDS_LIMIT = 100_000_000_000L;

    /** The moment relative dates are measured from, in milliseconds. */
    private final long now;

    public TransitionTime(long now) {
        this.now = toMillis(now);
    }

    /** The day of time as "yyyy-MM-dd": a key part for prompts shown once a day. */
    public static String formartTime(long time) {
        return convert(time, "yyyy-MM-dd");
    }

    /** "HH:mm:ss.SSS", for logs. */
    public static String formartMillSecondTime(long time) {
        return convert(time, "HH:mm:ss.SSS");
    }

    /** A live show's start: "今天 HH:mm", "明天 HH:mm", or "MM月dd日 HH:mm" on another day. */
    public static String formartLivePreview(long time) {
        int days = daysBetween(System.currentTimeMillis(), toMillis(time));
        if (days == 0) return convert(time, "今天 HH:mm");
        if (days == 1) return convert(time, "明天 HH:mm");
        return convert(time, "MM月dd日 HH:mm");
    }

    /** A pre-sale doll's shipping date: "MM月dd日", with " HH:mm" when withTime is true. */
    public static String formartPreSaleTime(long time, boolean withTime) {
        return convert(time, withTime ? "MM月dd日 HH:mm" : "MM月dd日");
    }

    /** time formatted with a SimpleDateFormat pattern. */
    public static String convert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    /** A record row's time: "yyyy-MM-dd HH:mm". */
    public static String formatTimeRecord(long time) {
        return convert(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Whether a prompt last shown at lastTime (seconds, as a string; empty when never shown) is due
     * again, frequency units later.
     *
     * @param frequency the interval as a whole number; a value that is not a number throws
     *                  NumberFormatException
     * @param unit      the interval's unit: 0 seconds, 1 minutes, 2 hours, 3 days
     */
    public static boolean needShowAct(String lastTime, String frequency, int unit) {
        if (TextUtils.isEmpty(lastTime)) return true;
        long interval = Long.parseLong(frequency.trim());
        switch (unit) {
            case 1:
                interval *= 60L;
                break;
            case 2:
                interval *= 3600L;
                break;
            case 3:
                interval *= 86400L;
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() / 1000L - Long.parseLong(lastTime.trim());
        return elapsed >= interval;
    }

    /**
     * time relative to this object's moment, by calendar day: "今天 HH:mm", "昨天 HH:mm",
     * "N天前" up to a week back, otherwise "yyyy-MM-dd" (also for later days).
     */
    public String twoDateDistanceOfDay(long time) {
        int days = daysBetween(toMillis(time), now);
        if (days == 0) return convert(time, "今天 HH:mm");
        if (days == 1) return convert(time, "昨天 HH:mm");
        if (days > 1 && days < 7) return days + "天前";
        return convert(time, "yyyy-MM-dd");
    }

    private static long toMillis(long time) {
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
    }

    /** Calendar days from the day of `from` to the day of `to` (negative when `to` is earlier). */
    private static int daysBetween(long from, long to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86_400_000.0);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
