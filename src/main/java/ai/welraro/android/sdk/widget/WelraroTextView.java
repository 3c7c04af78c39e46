/*
 * Text view that applies a typeface named either by the welraroFont XML attribute or by a setFont
 * call, looked up through FontCache.
 */
package ai.welraro.android.sdk.widget;

import ai.welraro.android.sdk.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose font can be set from the welraroFont XML attribute.
 */
@Keep
public class WelraroTextView extends AppCompatTextView {

    public WelraroTextView(Context context) {
        super(context);
        init(context, null);
    }

    public WelraroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WelraroTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Skipped when the view is built in code without attributes and in the layout editor preview;
     * the TypedArray is recycled after reading.
     */
    protected void init(Context context, AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.WelraroTextView);

            if (styledAttrs.hasValue(R.styleable.WelraroTextView_welraroFont)) {
                String fontName = styledAttrs.getString(R.styleable.WelraroTextView_welraroFont);
                setFont(fontName);
            }

            styledAttrs.recycle();
        }
    }

    /**
     * Anti-aliasing is turned on whatever the lookup returns; if FontCache returns null, the
     * current typeface is kept.
     */
    public void setFont(String fontName) {
        int oldFlags = getPaintFlags();
        setPaintFlags(oldFlags | Paint.ANTI_ALIAS_FLAG);
        Typeface mTypeface = FontCache.get(getContext(), fontName);
        if (mTypeface != null) {
            setTypeface(mTypeface);
        }
    }
}
