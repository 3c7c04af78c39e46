/*
 * Button that takes its font from the layout fontFamily or a later setTextStyle call, via
 * FontManager.
 */
package com.CaldeBex.Valvirix.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TypefaceButton extends Button {
    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.getInstance().applyFont(this, context, attrs);
    }

    public void setTextStyle(TextStyle style) {
        FontManager.getInstance().applyFont(this, style);
    }
}
