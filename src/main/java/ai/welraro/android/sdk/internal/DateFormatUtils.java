package ai.welraro.android.sdk.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as form fields show them, and back. */
public class DateFormatUtils {
    /** The date cut to the given pattern (so to the day for "MMMM d, yyyy"), in milliseconds. */
    public static long getDateMillis(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return parseMillis(format.format(date), pattern);
    }

    public static long parseMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            AnalyticUtils.logException(e);
            return System.currentTimeMillis();
        }
    }
}
