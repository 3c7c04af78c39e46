package com.galsavik.ds.inputcode

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * One cell of an [OtpPinView]: shows one digit. The pin view's input field takes the typing, so a
 * cell is not focusable; the selected cell (the next digit's) has a darker outline.
 */
class PinEditText(context: Context) : AppCompatEditText(context) {
    init {
        val density = resources.displayMetrics.density
        fun outline(color: Int) = GradientDrawable().apply {
            setStroke((2 * density).toInt(), color)
            cornerRadius = 8 * density
        }
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), outline(0xFF0F847E.toInt()))
            addState(intArrayOf(), outline(0xFF9E9E9E.toInt()))
        }
        gravity = Gravity.CENTER
        isFocusable = false
        isCursorVisible = false
        textSize = 20f
    }
}
