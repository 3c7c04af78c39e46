/*
 * Paints an InputCode's feedback area and pin view from the InputCodeModel it reaches through
 * ModelProvider. loadAttributes copies the state, enabled and stateText attributes into the model
 * and then calls refresh. refresh runs applyStatus, passes the enabled flag and status to the pin
 * view, and sets the text alpha. applyStatus picks the colour, a tinted 16dp icon and the
 * visibility of the status TextView from the FeedbackState. No status or enabled value is cached
 * here, so callers must update the model before asking for a repaint.
 */
package com.galsavik.ds.inputcode

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.galsavik.ds.inputcode.InputCode.InputCodeModel
import com.caldebex.valvirix.R
import feedback.FeedbackState
import theme.ThemeColors

/**
 * Input code renderer
 */
class InputCodeRenderer(val provider: ModelProvider, private val context: Context) {
    private var attributes: TypedArray? = null

    /**
     * For Error, Warning and Success, a null statusMessage leaves the text and visibility as they
     * were, while an empty one hides the view.
     */
    fun applyStatus() {
        when (getModel().status) {
            FeedbackState.Error -> {
                // Color.parseColor throws if the hex string returned for the theme attribute is
                // not a colour format it accepts.
                getModel().statusTextView?.setTextColor(
                    Color.parseColor(
                        ThemeColors.getColorHex(
                            context,
                            R.attr.colorFeedbackError80
                        )
                    )
                )
                val drawable: Drawable? = ThemeColors.getTintedDrawable(
                    context,
                    R.drawable.ic_jds_error,
                    R.attr.colorFeedbackError50
                )
                getModel().statusMessage?.let { message ->
                    getModel().statusTextView?.apply {
                        text = message
                        // setCompoundDrawables draws the icon within its existing bounds, which
                        // scaleIcon sets beforehand.
                        setCompoundDrawables(
                            drawable?.let { scaleIcon(it) },
                            null,
                            null,
                            null
                        )
                    }
                }
                getModel().statusMessage?.let {
                    getModel().statusTextView?.apply {
                        visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            FeedbackState.Warning -> {
                getModel().statusTextView?.setTextColor(
                    Color.parseColor(
                        ThemeColors.getColorHex(
                            context,
                            R.attr.colorFeedbackWarning80
                        )
                    )
                )
                val drawable: Drawable? = ThemeColors.getTintedDrawable(
                    context,
                    R.drawable.ic_jds_warning,
                    R.attr.colorFeedbackWarning50
                )
                getModel().statusMessage?.let { message ->
                    getModel().statusTextView?.apply {
                        text = message
                        setCompoundDrawables(
                            drawable?.let { scaleIcon(it) },
                            null,
                            null,
                            null
                        )
                    }
                }
                getModel().statusMessage?.let {
                    getModel().statusTextView?.apply {
                        visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            FeedbackState.Success -> {
                getModel().statusTextView?.setTextColor(
                    Color.parseColor(
                        ThemeColors.getColorHex(
                            context,
                            R.attr.colorFeedbackSuccess80
                        )
                    )
                )
                val drawable: Drawable? = ThemeColors.getTintedDrawable(
                    context,
                    R.drawable.ic_jds_success,
                    R.attr.colorFeedbackSuccess50
                )
                getModel().statusMessage?.let { message ->
                    getModel().statusTextView?.apply {
                        text = message
                        setCompoundDrawables(
                            drawable?.let { scaleIcon(it) },
                            null,
                            null,
                            null
                        )
                    }
                }
                getModel().statusMessage?.let {
                    getModel().statusTextView?.apply {
                        visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            // Clear uses a fixed colour resource instead of a theme attribute and always hides the
            // message, whatever statusMessage holds.
            FeedbackState.Clear -> {
                getModel().statusTextView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark_gray
                    )
                )
                getModel().statusTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Applies the whole model in one pass: status text first, then the enabled state on the pin
     * view, then alpha on the text views, and last the status as an int to the pin view.
     */
    fun refresh() {
        applyStatus()
        val isEnabled = getModel().stateIsEnabled
        getModel().pinView?.isEnabled = isEnabled
        getModel().pinView?.setEnableDisable(isEnabled)
        applyEnabledAlpha(isEnabled)
        getModel().pinView?.setStatus(getModel().status.value)
    }

    /**
     * The disabled state dims the status and helper text to 30% opacity instead of hiding them;
     * either view may be null.
     */
    fun applyEnabledAlpha(enabled: Boolean) {
        if (enabled) {
            getModel().statusTextView?.alpha = 1F
            getModel().helperTextView?.alpha = 1F
        } else {
            getModel().statusTextView?.alpha = 0.3F
            getModel().helperTextView?.alpha = 0.3F
        }
    }

    /**
     * Reads the model through the provider on every call, so the renderer keeps no copy of the
     * state.
     */
    fun getModel() = provider.model

    /**
     * Returns the pin of the model's pin view
     */
    fun getPin(): String? = getModel().pinView?.getPin()

    /**
     * Load styled attributes
     */
    fun loadAttributes(attributes: TypedArray) {
        this.attributes = attributes
        val count = attributes.length()
        // Every position of the styleable array is visited, even attributes absent from XML, so an
        // unset state gives fromValue(0), an unset enabled gives true and an unset stateText gives
        // null.
        for (i in 0 until count) {
            if (i == R.styleable.InputCode_state) {
                getModel().status = FeedbackState.fromValue(attributes.getInt(i, 0))
            } else if (i == R.styleable.InputCode_android_enabled) {
                getModel().stateIsEnabled = attributes.getBoolean(i, true)
            } else if (i == R.styleable.InputCode_stateText) {
                getModel().statusMessage = attributes.getString(i)
            }
        }
        // Paints the loaded values at once, including the enabled state, which setStatus does not
        // apply.
        refresh()
    }

    /**
     * Sets the bounds to a 16dp square in pixels and returns the same drawable it was given; at
     * density 2.0 that is 32 by 32, and at 1.5 it is 24 by 24, with toInt dropping any fraction.
     */
    fun scaleIcon(icon: Drawable): Drawable {
        val width = 16 * context.resources.displayMetrics.density
        val height = 16 * context.resources.displayMetrics.density
        icon.setBounds(0, 0, width.toInt(), height.toInt())
        return icon
    }

    /**
     * Lets the renderer reach InputCode's model without depending on the view class itself.
     */
    interface ModelProvider {
        val model: InputCodeModel
    }
}
