package helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns a date written in one pattern into the same date written in another. */
public final class DateUtils {

    private static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    /** The date rewritten from one pattern to the other; "" when it is empty or not in the first pattern. */
    public String formatDate(String date, String fromPattern, String toPattern) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.US).parse(date);
            return parsed == null ? "" : new SimpleDateFormat(toPattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }
}
