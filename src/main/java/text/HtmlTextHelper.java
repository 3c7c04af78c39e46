package text;

import android.text.Html;
import android.text.Spanned;

/** Turns HTML text (bullets, line breaks) into styled text for a TextView. */
public final class HtmlTextHelper {

    private HtmlTextHelper() {
    }

    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html == null ? "" : html, flags);
    }

    public static Spanned toHtml(String html, int flags) {
        return fromHtml(html, flags);
    }
}
