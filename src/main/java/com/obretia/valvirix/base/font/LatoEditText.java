package com.obretia.valvirix.base.font;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import base.FontUtils;

/** An input field in the program's Lato font (the default font when the assets lack it). */
public class LatoEditText extends TextInputEditText {

    public LatoEditText(Context context) {
        this(context, null);
    }

    public LatoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getTypeface(context, "font/Lato-Regular.ttf"), getTypeface() != null ? getTypeface().getStyle() : 0);
    }
}
