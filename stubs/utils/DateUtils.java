/*
 * Stand-in for the marketing SDK's date helpers: ISO-8601 times of sessions, readable dates in logs.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    private DateUtils() {
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String formatIsoDate(Date date) {
        return iso().format(date);
    }

    /** The instant of an ISO time; the epoch when the text is not one. */
    public static Date parseIsoDate(String text) {
        try {
            return iso().parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0L);
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date);
    }
}
