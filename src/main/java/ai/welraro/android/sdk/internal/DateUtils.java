/*
 * Parses server time stamps into epoch milliseconds by trying three patterns in turn, all read as
 * UTC. When none fits, it falls back to the current time.
 */
package ai.welraro.android.sdk.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Server time stamps (ISO 8601, UTC) to milliseconds. */
public class DateUtils {
    public static long parseToMillis(String time) {
        // Order matters: the form with milliseconds is tried first, then the one without, then a
        // space-separated form without T and Z.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        // An unparseable stamp becomes the current time rather than an error.
        return System.currentTimeMillis();
    }
}
