package util;

import android.text.TextUtils;

/** Product image addresses as Glide loads them: an empty one is none (Glide then shows the error image). */
public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    public static String getImageUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url.trim();
    }
}
