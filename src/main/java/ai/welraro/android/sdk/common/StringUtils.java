/*
 * String helpers: a presence test that treats whitespace as empty, joining two strings with one
 * space, adding a scheme to a bare address, and turning HTML into styled text.
 */
package ai.welraro.android.sdk.common;

import android.text.Html;
import android.text.Spanned;

/** String helpers of the SDK. */
public class StringUtils {
    public static boolean notNullNonEmpty(String s) {
        // Whitespace-only counts as empty, so "  " gives false.
        return s != null && !s.trim().isEmpty();
    }

    /**
     * Both parts are trimmed, and a missing one adds no space: (" a ", "b") gives "a b", and
     * (null, null) gives "".
     */
    public static String concateWithOneSpace(String first, String second) {
        if (!notNullNonEmpty(first)) return second == null ? "" : second.trim();
        if (!notNullNonEmpty(second)) return first.trim();
        return first.trim() + " " + second.trim();
    }

    /** Adds a scheme to an address that has none. */
    public static String fixUrl(String url) {
        if (url == null) return null;
        String trimmed = url.trim();
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
            return "https://" + trimmed;
        }
        return trimmed;
    }

    public static Spanned fromHtml(String html) {
        // Null is treated as "", so the result is an empty Spanned rather than an error.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
