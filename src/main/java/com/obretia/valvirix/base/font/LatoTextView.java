package com.obretia.valvirix.base.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import base.FontUtils;

/** A text view in the program's Lato font (the default font when the assets lack it). */
public class LatoTextView extends AppCompatTextView {

    public LatoTextView(Context context) {
        this(context, null);
    }

    public LatoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getTypeface(context, "font/Lato-Regular.ttf"), getTypeface() != null ? getTypeface().getStyle() : 0);
    }
}
