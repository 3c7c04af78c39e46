/*
 * Text span that sets its font on the paint used both to measure and to draw, taking the font from
 * FontCache.
 */
package ai.welraro.android.sdk.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws a span of text in a font from the assets. */
public class CustomFontSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomFontSpan(Context context, String fontName) {
        // Looked up once when the span is built; an unreadable font falls back to the default in
        // FontCache.
        typeface = FontCache.get(context, fontName);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same font keeps line widths and wrapping the same as the drawn text.
        apply(paint);
    }
}
