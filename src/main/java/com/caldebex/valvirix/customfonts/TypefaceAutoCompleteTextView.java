/*
 * AutoCompleteTextView whose font comes from the layout's fontFamily attribute when it is built,
 * or later from setTextStyle.
 */
package com.CaldeBex.Valvirix.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class TypefaceAutoCompleteTextView extends AutoCompleteTextView {
    public TypefaceAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the widget exists before its font is set.
        FontManager.getInstance().applyFont(this, context, attrs);
    }

    public void setTextStyle(TextStyle style) {
        FontManager.getInstance().applyFont(this, style);
    }
}
