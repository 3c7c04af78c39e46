package com.caldebex.valvirix.grimlock.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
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

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

/** Closes the keyboard that this view opened. */
fun View.hideKeyboardFrom() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Closes the keyboard of the activity's focused view. */
fun hideKeyboard(activity: Activity) {
    (activity.currentFocus ?: View(activity)).hideKeyboardFrom()
}

/** A ten-digit Indian mobile number: it starts with 6, 7, 8 or 9. */
fun String.isValidMobile(): Boolean = Regex("[6-9]\\d{9}").matches(this)

/** A pasted or read OTP: exactly four digits. */
fun String.isValidOTPText(): Boolean = Regex("\\d{4}").matches(trim())

/** Runs [longPressAction] on a long press and consumes it. */
fun View.longPressEvent(longPressAction: () -> Unit) {
    setOnLongClickListener {
        longPressAction()
        true
    }
}

/** The style of one piece of text built by [spannable]. */
class SpanStyle {
    var textColor: Int? = null
    var textAppearanceResId: Int? = null
    internal var onClick: (() -> Unit)? = null

    fun setClickableSpan(onClick: () -> Unit) {
        this.onClick = onClick
    }
}

/** [text] with the colour, text appearance and click action that [style] sets. */
fun Context.spannable(text: CharSequence, style: SpanStyle.() -> Unit): CharSequence {
    val spec = SpanStyle().apply(style)
    val result = SpannableString(text)
    val all = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    spec.textAppearanceResId?.let { result.setSpan(TextAppearanceSpan(this, it), 0, text.length, all) }
    spec.onClick?.let { onClick ->
        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, 0, text.length, all)
    }
    spec.textColor?.let { result.setSpan(ForegroundColorSpan(it), 0, text.length, all) }
    return result
}
