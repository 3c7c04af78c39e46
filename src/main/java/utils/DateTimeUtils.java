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
}
