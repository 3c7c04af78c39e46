/*
 * A vertical compound input whose views and settings live in one model. init inflates the layout,
 * stores its placeholder, input layout and feedback views in the model, then has the watcher apply
 * the XML attributes. The public setters write the model and ask the watcher to apply the part
 * they changed.
 */
package com.galsavik.ds.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.caldebex.valvirix.R
import feedback.FeedbackState

/**
 * The design system's text input: a hinted field with optional prefix and suffix icons, a
 * placeholder above it and a feedback message under it. Its XML attributes (styleable InputText)
 * set the state, texts, input type and icons; [InputTextWatcher] applies them and hands typing on
 * to the [InputTextListener].
 */
class InputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val model: InputTextModel = InputTextModel()
    /**
     * The watcher reaches the model through a lambda; both properties are declared above init, so
     * they are set before init uses them.
     */
    private val watcher = InputTextWatcher({ model }, context)

    init {
        orientation = VERTICAL
        // Attaching to this view makes the layout's views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.input_text_layout, this, true)
        model.placeholderView = findViewById(R.id.input_text_placeholder)
        model.textInputLayout = findViewById(R.id.input_text_layout)
        model.feedbackView = findViewById(R.id.input_text_feedback)
        // With no attrs, as when the view is built from code, the styled attributes hold only
        // defaults.
        watcher.applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.InputText))
    }

    fun addInputTextListener(listener: InputTextListener) {
        // Only one listener is kept: a later call replaces the earlier one.
        model.listener = listener
    }

    fun setState(state: FeedbackState) {
        model.feedbackState = state
        // Both feedback setters end in applyFeedbackState, which reads the state and the text from
        // the model.
        watcher.applyFeedbackState()
    }

    fun setStateText(text: String) {
        model.feedbackText = text
        watcher.applyFeedbackState()
    }

    fun setText(text: String) {
        model.text = text
        watcher.updateText()
    }

    /** Called with the keyboard's action (done, next, ...) on the field. */
    fun setOnActionListener(action: (() -> Unit)?) {
        model.action = action
    }

    /**
     * The same three callbacks and arguments as Android's TextWatcher.
     */
    interface InputTextListener {
        fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        fun afterTextChanged(s: Editable)
    }

    /**
     * As a data class, its equality and hash cover every field, including the views and the
     * listener.
     */
    data class InputTextModel(
        var textInputLayout: TextInputLayout? = null,
        var placeholderView: TextView? = null,
        var feedbackView: TextView? = null,
        var text: String? = null,
        var hint: String? = null,
        var placeholder: String? = null,
        var helperText: String? = null,
        var feedbackText: String? = null,
        var feedbackState: FeedbackState = FeedbackState.Clear,
        var isEnabled: Boolean = true,
        var inputType: Int? = null,
        var contentDescription: String? = null,
        var prefixDrawable: Drawable? = null,
        var suffixDrawable: Drawable? = null,
        var prefixResId: Int? = 0,
        var suffixResId: Int? = 0,
        var listener: InputTextListener? = null,
        var action: (() -> Unit)? = null,
    ) {
        /**
         * Null until init has set the input layout.
         */
        fun editText(): android.widget.EditText? = textInputLayout?.getEditText()

        fun stateTextView(): TextView? = feedbackView

        fun performAction() {
            action?.invoke()
        }
    }
}
