package com.caldebex.valvirix.grimlock.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

fun Boolean?.orFalse(): Boolean = this ?: false

/** Whether the whole text is an e-mail address. */
fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Hands each change of the text on: [afterTextChanged] the new text, [onTextChanged] the text
 * with the changed range as a TextWatcher gets them.
 */
fun TextView.addTextWatcher(
    afterTextChanged: (Editable?) -> Unit = {},
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        onTextChanged.invoke(s, start, before, count)
    override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s)
}.also { addTextChangedListener(it) }

/** Focuses the view and opens the keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
