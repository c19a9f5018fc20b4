/*
 * Every helper ends in four private ones. parse reads text in one pattern and gives null for empty
 * or unmatched text, format writes a Date, convert chains the two and falls back to the input
 * text, and parseServerDate tries the server patterns in order. The many public names are aliases
 * that differ only in the locale they pass, which locale(context, localized) picks. A new
 * SimpleDateFormat is made on every call, so no formatter is shared between calls.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;
import prefs.AppPrefs;

/**
 * Date and time text of the app: the server's ISO form ("yyyy-MM-dd'T'HH:mm:ss.SSSZ", times as
 * "HH:mm:ss") read and written, and shown in the patterns the screens give. The Context gives the
 * locale of the shown text; a {@code localized} flag of false writes it in English, as the server
 * reads it.
 */
public final class DateFormats {

    /**
     * Z writes the offset without a colon, as in +0530; SERVER_PATTERNS also reads the colon form
     * +05:30 (XXX), text with no offset, and a bare date.
     */
    public static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_TIME = "HH:mm:ss";
    /**
     * A 12-hour clock with an AM/PM marker, written in the display locale.
     */
    private static final String DISPLAY_TIME = "hh:mm a";
    /**
     * Order matters, because DateFormat.parse(String) accepts trailing text: a bare-date pattern
     * would read a full date-time as midnight of its day, so the fuller patterns come first.
     */
    private static final String[] SERVER_PATTERNS = {
            SERVER_DATE_TIME, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss", SERVER_DATE};

    private DateFormats() {
    }

    // ---- the current date and time, for requests

    public static String getCurrentDateTime(Context context) {
        // English whatever the device locale, so digits and names stay in the form the server
        // reads.
        return format(Calendar.getInstance(), SERVER_DATE_TIME, Locale.ENGLISH);
    }

    public static String getCurrentDate(Context context) {
        // Gives the same text as getCurrentDateTime, time included.
        return getCurrentDateTime(context);
    }

    public static String currentDate(Context context) {
        return format(Calendar.getInstance(), SERVER_DATE, Locale.ENGLISH);
    }

    public static String currentTime(Context context) {
        return format(Calendar.getInstance(), SERVER_TIME, Locale.ENGLISH);
    }

    /**
     * The date sent when the user gave none: the epoch, which the screens show as "no date".
     */
    public static String getDefaultDateString(Context context) {
        Calendar epoch = Calendar.getInstance();
        // format uses the default time zone, so the text is the epoch instant written with the
        // device's own offset.
        epoch.setTimeInMillis(0);
        return format(epoch, SERVER_DATE_TIME, Locale.ENGLISH);
    }

    public static String getDefaultDate(Context context) {
        return getDefaultDateString(context);
    }

    /**
     * The date pattern of the chosen country, or null before its config was fetched.
     */
    public static String defaultDateFormat() {
        // Callers have to handle null until the pattern has been stored.
        return AppPrefs.get("hawk_date_format");
    }

    public static String getDatePattern() {
        return defaultDateFormat();
    }

    // ---- a Calendar written in a pattern

    public static String formatDate(Calendar calendar, String pattern, Context context) {
        // Written in the first locale of the device's configuration.
        return format(calendar, pattern, locale(context, true));
    }

    public static String formatCalendar(Calendar calendar, String pattern, Context context) {
        return format(calendar, pattern, locale(context, true));
    }

    public static String formatCalendar(Calendar calendar, String pattern, Context context, boolean localized) {
        // With localized false the text is written in English, for sending to the server.
        return format(calendar, pattern, locale(context, localized));
    }

    public static String format(Calendar calendar, String pattern, Context context) {
        return format(calendar, pattern, locale(context, true));
    }

    public static String formatDisplayDate(Calendar calendar, String pattern, Context context) {
        return format(calendar, pattern, locale(context, true));
    }

    public static String formatServerDate(Calendar calendar, String pattern, Context context, boolean localized) {
        return format(calendar, pattern, locale(context, localized));
    }

    public static String formatForServer(Calendar calendar, String pattern, Context context, boolean localized) {
        return format(calendar, pattern, locale(context, localized));
    }

    // ---- a server date shown in a pattern

    /**
     * Empty when the date is empty or can't be read.
     */
    public static String formatDate(String serverDate, String pattern, Context context) {
        // Any of the server patterns is accepted; unreadable text gives "" instead of an
        // exception.
        Date date = parseServerDate(serverDate);
        return date != null ? format(date, pattern, locale(context, true)) : "";
    }

    public static String formatDateString(String serverDate, String pattern, Context context) {
        return formatDate(serverDate, pattern, context);
    }

    public static String formatForDisplay(String serverDate, String pattern, Context context) {
        return formatDate(serverDate, pattern, context);
    }

    public static String reformatDate(String serverDate, String pattern, Context context) {
        return formatDate(serverDate, pattern, context);
    }

    // ---- a date written in one pattern rewritten in another

    /**
     * The text unchanged when it doesn't match the input pattern.
     */
    public static String formatDate(String text, String inPattern, String outPattern, Context context) {
        // The input is always parsed in English (see convert); only the output follows the locale.
        return convert(text, inPattern, outPattern, locale(context, true));
    }

    public static String formatDate(String text, String inPattern, String outPattern, Context context, boolean localized) {
        return convert(text, inPattern, outPattern, locale(context, localized));
    }

    public static String convertDate(String text, String inPattern, String outPattern, Context context) {
        return convert(text, inPattern, outPattern, locale(context, true));
    }

    public static String convertDate(String text, String inPattern, String outPattern, Context context, boolean localized) {
        return convert(text, inPattern, outPattern, locale(context, localized));
    }

    public static String convertDateFormat(String text, String inPattern, String outPattern, Context context) {
        return convert(text, inPattern, outPattern, locale(context, true));
    }

    public static String convertDateFormat(String text, String inPattern, String outPattern, Context context, boolean localized) {
        return convert(text, inPattern, outPattern, locale(context, localized));
    }

    // ---- times

    /**
     * A server time ("HH:mm:ss") shown as "hh:mm a".
     */
    public static String formatTime(String time, Context context) {
        // For example, "14:05:00" becomes "02:05 PM" in English; text that does not match HH:mm:ss
        // comes back unchanged.
        return convert(time, SERVER_TIME, DISPLAY_TIME, locale(context, true));
    }

    public static String formatTime(String time, String inPattern, String outPattern, Context context) {
        return convert(time, inPattern, outPattern, locale(context, true));
    }

    public static String formatTime(String time, String inPattern, String outPattern, Context context, boolean localized) {
        return convert(time, inPattern, outPattern, locale(context, localized));
    }

    /**
     * Seconds shown as a clock, e.g. "75" as "01:15".
     */
    public static String formatTimer(String seconds) {
        try {
            // Minutes are not capped at 60: "3725" gives "62:05"; non-numeric text is returned as
            // it is.
            long total = Long.parseLong(seconds.trim());
            return String.format(Locale.ENGLISH, "%02d:%02d", total / 60, total % 60);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * The date of a server date-time with the given time ("HH:mm:ss") in place of its own.
     */
    public static String combineDateAndTime(String serverDate, String time, Context context, boolean localized) {
        // Unreadable date text comes back unchanged; if only the time cannot be read, the date
        // keeps its own time.
        Date date = parseServerDate(serverDate);
        // A time parsed alone falls on the epoch day; only its hour, minute and second are copied
        // below.
        Date clock = parse(time, SERVER_TIME, Locale.ENGLISH);
        if (date == null) {
            return serverDate;
        }
        Calendar combined = Calendar.getInstance();
        combined.setTime(date);
        if (clock != null) {
            Calendar timeOfDay = Calendar.getInstance();
            timeOfDay.setTime(clock);
            combined.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
            combined.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
            combined.set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND));
            // Milliseconds are zeroed, because the time pattern carries none.
            combined.set(Calendar.MILLISECOND, 0);
        }
        // Written back in the full server pattern, with the device's offset.
        return format(combined, SERVER_DATE_TIME, locale(context, localized));
    }

    public static String buildDateTime(String serverDate, String time, Context context, boolean localized) {
        return combineDateAndTime(serverDate, time, context, localized);
    }

    // ---- reading

    /**
     * Null when the text doesn't match the pattern.
     */
    public static Date parseDate(String text, String pattern, Context context) {
        return parse(text, pattern, locale(context, true));
    }

    /**
     * A server date as a Calendar; null when it can't be read.
     */
    public static Calendar parseDate(String serverDate, Context context) {
        // Told apart from the three-argument parseDate by arity: two arguments read a server date,
        // three read a given pattern.
        return toCalendar(serverDate, context);
    }

    public static Calendar toCalendar(String serverDate, Context context) {
        Date date = parseServerDate(serverDate);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    // ----

    private static Locale locale(Context context, boolean localized) {
        // A null context falls back to English even when localized is true.
        if (!localized || context == null) {
            return Locale.ENGLISH;
        }
        // The first entry is the top of the user's locale list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    private static String format(Calendar calendar, String pattern, Locale locale) {
        return format(calendar.getTime(), pattern, locale);
    }

    private static String format(Date date, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    private static String convert(String text, String inPattern, String outPattern, Locale locale) {
        // Parsing is always in English, so input with localized month or AM/PM names does not
        // match and is returned unchanged.
        Date date = parse(text, inPattern, Locale.ENGLISH);
        return date != null ? format(date, outPattern, locale) : text;
    }

    private static Date parse(String text, String pattern, Locale locale) {
        // Null or empty text returns null without building a formatter.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores trailing text, and it is lenient by
            // default, so out-of-range fields roll over instead of failing.
            return new SimpleDateFormat(pattern, locale).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseServerDate(String text) {
        for (String pattern : SERVER_PATTERNS) {
            Date date = parse(text, pattern, Locale.ENGLISH);
            if (date != null) {
                return date;
            }
        }
        if (!TextUtils.isEmpty(text)) {
            // Only non-empty text is logged, so empty input stays silent.
            Logger.debug("Not a server date: " + text);
        }
        return null;
    }
}
