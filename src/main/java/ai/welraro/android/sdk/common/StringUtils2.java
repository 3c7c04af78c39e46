package ai.welraro.android.sdk.common;

/** Presence checks on strings. */
public class StringUtils2 {
    public static boolean notNullNonEmpty(String s) {
        return StringUtils.notNullNonEmpty(s);
    }

    /** When throwIfEmpty is set, an empty value is an error with the given message. */
    public static boolean notNullNonEmpty(String s, boolean throwIfEmpty, String message) {
        boolean present = notNullNonEmpty(s);
        if (!present && throwIfEmpty) {
            throw new IllegalArgumentException(message);
        }
        return present;
    }
}
