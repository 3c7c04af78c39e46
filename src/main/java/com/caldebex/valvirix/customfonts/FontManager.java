/*
 * Loads font files from app assets into Typeface objects and applies them to text widgets. Each
 * font file is loaded once and then cached. A widget gets its font either from a TextStyle passed
 * in directly or from the fontFamily attribute in its layout. In the layout case, registered
 * FontProviders turn that name into a TextStyle. registerProvider must therefore run before any
 * such widget is inflated, or the lookup finds nothing and the widget keeps its default typeface.
 */
package com.CaldeBex.Valvirix.customfonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;

public class FontManager {
    /**
     * Built eagerly when the class loads, so getInstance and registerProvider never see null.
     */
    private static final FontManager instance = new FontManager();
    /**
     * Keyed by style rather than file path, so two styles that point to the same file are each
     * loaded once.
     */
    private final HashMap<TextStyle, Typeface> typefaceCache = new HashMap<>();
    /**
     * Being a set, registering the same provider twice adds it only once.
     */
    private final HashSet<FontProvider> providers = new HashSet<>();

    private FontManager() {
    }

    private Typeface loadTypeface(Context context, TextStyle textStyle) {
        if (textStyle == null) {
            throw new IllegalArgumentException("Param 'textStyle' can't be null.");
        }

        Typeface typeface;

        // Cache hit: no asset read, and the same Typeface object is reused for every widget with
        // this style.
        if (typefaceCache.containsKey(textStyle)) {
            typeface = typefaceCache.get(textStyle);
        } else {
            AssetManager assets = context.getAssets();
            typeface = Typeface.createFromAsset(assets, textStyle.getFontPath());
            // Only non-null results are cached, so a failed load is not remembered and is
            // attempted again on the next call.
            if (typeface != null) {
                typefaceCache.put(textStyle, typeface);
            } else {
                throw new RuntimeException(
                        "Can't create Typeface for font '" + textStyle.getFontPath() + "'");
            }
        }

        return typeface;
    }

    public static FontManager getInstance() {
        return instance;
    }

    public static void registerProvider(FontProvider provider) {
        instance.providers.add(provider);
    }

    public void applyFont(TextView textView, Context context, AttributeSet attrs) {
        int[] attributes = new int[]{android.R.attr.fontFamily};
        TypedArray arr = context.obtainStyledAttributes(attrs, attributes);
        // Null when the layout sets no fontFamily, which the isEmpty check below treats like an
        // empty string.
        String fontFamily = arr.getString(0);

        // Use the first registered provider that knows the font family named in the layout
        if (!TextUtils.isEmpty(fontFamily)) {
            TextStyle style = null;
            // Stops at the first provider that returns a style. If no provider matches, or none
            // are registered, the widget is left unchanged.
            for (FontProvider p : providers) {
                style = p.findStyle(fontFamily);
                if (style != null) {
                    applyFont(textView, style);
                    break;
                }
            }
        }

        // Runs whether or not a style was found, so the TypedArray is always returned.
        arr.recycle();
    }

    public void applyFont(TextView textView, TextStyle textStyle) {
        // Uses the view's own context to reach the assets, so callers need not pass one.
        Typeface typeface = loadTypeface(textView.getContext(), textStyle);

        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

}
