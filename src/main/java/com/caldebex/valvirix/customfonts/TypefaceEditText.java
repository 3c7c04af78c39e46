/*
 * EditText that gets its font through FontManager from the layout fontFamily, or later through
 * setTextStyle.
 */
package com.CaldeBex.Valvirix.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TypefaceEditText extends EditText {
    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.getInstance().applyFont(this, context, attrs);
    }

    public void setTextStyle(TextStyle style) {
        FontManager.getInstance().applyFont(this, style);
    }
}
