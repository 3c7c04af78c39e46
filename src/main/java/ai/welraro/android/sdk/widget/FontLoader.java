package ai.welraro.android.sdk.widget;

import android.content.Context;
import android.graphics.Typeface;

/** Fonts by file name, from the assets' fonts/ folder. */
public class FontLoader {
    public static Typeface getTypeface(Context context, String fontName) {
        return FontCache.get(context, fontName);
    }
}
