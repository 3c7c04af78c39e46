/*
 * Builds a PIN entry control that inflates a layout, puts a PinView at the top of its root
 * LinearLayout, and keeps that view, the status TextView and the feedback state in an
 * InputCodeModel. The model is exposed through ModelProvider so that InputCodeRenderer can read
 * and repaint it. Construction runs init, setup and initViews, and initViews ends by passing the
 * styled XML attributes to the renderer. The status setters write to the model first and then ask
 * the renderer and the pin view to redraw.
 */
package com.galsavik.ds.inputcode

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldebex.valvirix.R
import feedback.FeedbackState
import placeholder.PlaceholderHelper

/**
 * Custom view input code
 */
class InputCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), InputCodeRenderer.ModelProvider {
    override val model: InputCodeModel = InputCodeModel()
    /**
     * Read once at construction and reused by every later initViews call, including the rebuild in
     * setPlaceholder.
     */
    private var styleAttributes: TypedArray =
        context.obtainStyledAttributes(attrs, R.styleable.InputCode)
    private val renderer = InputCodeRenderer(this, context)

    /**
     * Input pin view item height
     */
    private val pinHeight = R.dimen.pin_height


    /**
     * Returns the entered pin, or null when there is no pin view
     */
    fun getPin(): String? = renderer.getPin()

    /**
     * Sets the placeholder (only its first character is used) and rebuilds the views
     */
    fun setPlaceholder(placeHolder: String) {
        PlaceholderHelper.setPlaceholder(
            if (placeHolder.isEmpty()) {
                ""
            } else {
                // Keeps only the first character, so "ab" becomes "a"; an empty string is passed
                // through unchanged.
                placeHolder.substring(0, 1)
            }
        )
        removeAllViews()
        // The rebuild recreates the pin view with no AttributeSet and reloads styleAttributes, so
        // the status, enabled state and message go back to their XML values.
        initViews()
    }

    /**
     * Returns the current status
     */
    fun getStatus() = model.status

    /**
     * This function is used to set status
     */
    fun setStatus(status: Int) {
        // The renderer reads status and statusMessage from the model, so the model must change
        // before applyStatus; the pin view gets the raw int.
        model.status = FeedbackState.fromValue(status)

        renderer.applyStatus()
        model.pinView?.setStatus(status)
    }

    /**
     * This function is used to show status message
     */
    fun setStatusMessage(message: String) {
        model.statusMessage = message
        // Re-applies the current status so the new message is drawn with that status's colour and
        // icon.
        setStatus(getStatus().value)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must follow the properties that
     * initViews uses: model, styleAttributes and renderer.
     */
    init {
        setup(attrs)
    }

    fun setup(attrs: AttributeSet?) {
        initViews(attrs)
    }

    fun initViews(attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.input_code_layout, this, true)
        setPinView(attrs)
        model.statusTextView = findViewById<View>(R.id.status) as TextView
        renderer.loadAttributes(styleAttributes)
    }

    private fun setPinView(attrs: AttributeSet?) {
        model.pinView = PinView(context, attrs)
        val buttonHeight = context.resources.getDimensionPixelOffset(pinHeight)

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight)
        layoutParams.gravity = Gravity.CENTER

        model.pinView?.layoutParams = layoutParams

        // Index 0 puts the pin view before the layout's other children; the !! throws if the
        // inflated layout has no root_layout.
        findViewById<LinearLayout>(R.id.root_layout)!!.addView(model.pinView, 0)
    }

    data class InputCodeModel(
        var stateIsEnabled: Boolean = true,
        var statusMessage: String? = null,
        var status: FeedbackState = FeedbackState.Clear,
        var pinView: PinView? = null,
        var statusTextView: TextView? = null,
        var helperTextView: TextView? = null
    )

    companion object {

        var secondStyle: Int = 2

        private val firstMode = 1
        private val secondMode = 2
        private val thirdMode = 3
        private val fourthMode = 4

        fun getSecondMode() = secondMode

        fun getFourthMode() = fourthMode

        fun getFirstMode() = firstMode

        fun getThirdMode() = thirdMode

        var firstStyle: Int = 1
    }
}
