package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the device's clock.
 */
public final class DateTimeUtils {

    private static final DateTimeUtils INSTANCE = new DateTimeUtils();

    public static DateTimeUtils getInstance() {
        return INSTANCE;
    }

    /** The current local time in the given pattern, e.g. yyyy-MM-dd'T'HH:mm:ss. */
    public String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    private static final String DEAL_END_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The offset the deal countdowns start from: none, as the device clock is taken as it is. */
    public static long getTimerOffset() {
        return 0L;
    }

    /** Milliseconds from now until the given "yyyy-MM-dd HH:mm:ss" time; 0 when it has passed or can't be read. */
    public static long getMillisUntil(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return 0L;
        }
        try {
            java.util.Date end = new java.text.SimpleDateFormat(DEAL_END_PATTERN, java.util.Locale.US).parse(dateTime);
            return end == null ? 0L : Math.max(end.getTime() - System.currentTimeMillis(), 0L);
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }
}
