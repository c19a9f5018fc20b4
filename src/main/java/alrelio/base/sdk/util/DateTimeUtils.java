/*
 * Builds date and time texts: the device's current UTC offset in the form of the "Z" pattern, a
 * calendar's time in an English-locale pattern for the server, and a relative "time ago" text in
 * the device language for the user. Each method reads the clock or zone afresh on every call.
 */
package alrelio.base.sdk.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time texts the SDKs send to the server and show to the user.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * The device's current offset from UTC, as "+hhmm" or "-hhmm" (the form of the "Z" pattern
     * letter, so it can be appended to a "yyyy-MM-dd'T'HH:mm:ss.SSS" text and parsed back).
     */
    public static String getOffset() {
        // The offset at the current moment includes daylight saving. It is converted from
        // milliseconds to minutes, for example 19 800 000 ms to 330.
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        // 330 minutes gives "+0530"; −210 gives sign '-' and then 210, which is "-0330".
        return String.format(Locale.ENGLISH, "%c%02d%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * The calendar's time in the given pattern; server dates are written with English digits and
     * names whatever the device language.
     */
    public static String getFormattedDate(Calendar calendar, String pattern, Context context) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // The calendar's own zone is used, so the text shows its wall-clock time, not the
        // device's.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** How long ago the time was, in the device language ("2 hours ago"). */
    public static String getTimeAgo(Context context, long timeInMillis) {
        long now = System.currentTimeMillis();
        // A future time is clamped to now, so it never reads as "in …"; spans are given in whole
        // minutes or larger units.
        return DateUtils.getRelativeTimeSpanString(Math.min(timeInMillis, now), now,
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
