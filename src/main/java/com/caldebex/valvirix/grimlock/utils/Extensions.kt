package com.caldebex.valvirix.grimlock.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Boolean?.orFalse(): Boolean = this ?: false

/** Focuses the view and opens the keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
