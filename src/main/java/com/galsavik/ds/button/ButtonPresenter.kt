/*
 * Drives the look and accessibility text of a design-system button from a shared Button.Model that
 * it gets through ModelProvider. setButton stores the text view and runs refresh, which applies
 * the length filter, the text, the enabled state, the type and tone styling, the icons, the
 * spinner visibility and the content description, in that order. Styling pairs a text-color
 * selector on the AppCompatButton with a background drawable on model.mainLayout, chosen by
 * model.kind and model.state. Icon tints are then derived from that text color. Setters and
 * readAttributes change the model in place, so later calls see earlier changes.
 */
package com.galsavik.ds.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import theme.ThemeColors
import com.caldebex.valvirix.R

/**
 * setButton must run before refresh, applyTextFilters or updateEnabled, because they read the
 * lateinit button and would throw UninitializedPropertyAccessException if it were unset.
 */
class ButtonPresenter(val provider: ModelProvider, val context: Context) {

    val resources = context.resources
    /**
     * Keeps the last TypedArray given to readAttributes; no other method here reads it.
     */
    var attributes: TypedArray? = null
    private lateinit var button: AppCompatButton


    /**
     * Read from the provider on every access, so if the provider swaps its model, later calls act
     * on the new one.
     */
    val model: Button.Model
        get() = provider.model

    interface ModelProvider {
        val model: Button.Model
    }

    fun applyTextFilters() {
        // Caps the stored button at 256 characters, then does the same to model.view when that is
        // an AppCompatButton; if both are the same view, the filter is simply set twice.
        button.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        if (model.view is AppCompatButton) {
            (model.view as AppCompatButton).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        }
    }

    fun refresh() {
        applyTextFilters()
        // Only a null model.text shows the placeholder "Button"; an empty string is shown as
        // empty.
        button.text = if (isTextEmpty()) "Button" else model.text

        updateEnabled()
        // Runs after the text is set. applyType ends in setLoading, which updates the description
        // once; the next line updates it again after the enabled state and style.
        applyType()
        updateContentDescription()
    }

    /**
     * An image-only button never shows the spinner, whatever the flag says; for other views the
     * spinner follows loading. The description is refreshed because buildResourceNames mentions
     * the spinner while loading.
     */
    fun setLoading(loading: Boolean) {
        model.loading = loading
        if ((model.view is AppCompatImageButton)) {
            model.spinner?.setVisibility(View.GONE)
        } else {
            if (!model.loading) {
                model.spinner?.setVisibility(View.GONE)
            } else {
                model.spinner?.setVisibility(View.VISIBLE)
            }
        }
        updateContentDescription()
    }

    fun isTextEmpty(): Boolean {
        // Only null counts as empty, so "" returns false.
        return model.text == null
    }

    fun setButton(button: AppCompatButton) {
        // Assigning first is required, because refresh dereferences the lateinit field straight
        // away.
        this.button = button
        refresh()
    }


    fun setFromHeader(header: Boolean) {
        // Only stores the flag. It takes effect on the next applyType or refresh, where it picks
        // the header background and the colorPrimary20 pressed tint for Primary Normal.
        this.model.isFromHeader = header
    }

    fun applyType() {
        // Unknown combinations leave the current look untouched.
        when (model.kind) {
            ButtonType.Primary -> applyPrimaryStyle()
            ButtonType.Secondary -> applySecondaryStyle()
            ButtonType.Tertiary -> applyTertiaryStyle()
            else -> {}
        }
        // Must follow the style step: icons are tinted from currentTextColor, which the style has
        // just set.
        updateIcons()
        setLoading(model.loading)
    }

    fun updateEnabled() {
        val enabled = model.isEnabled
        // Applies the model flag to the stored button, not to model.view.
        applyEnabledState(enabled, button)
    }

    fun updateIconRight(iconId: Int?, view: View?) {
        if (view is AppCompatImageButton) {
            // Clears an image button's own background. The kind's style is then re-applied so that
            // the text color is current before applyIconRight tints the icon.
            view.setBackgroundResource(0)
        }

        when (model.kind) {
            ButtonType.Primary -> applyPrimaryStyle()
            ButtonType.Secondary -> applySecondaryStyle()
            ButtonType.Tertiary -> applyTertiaryStyle()
            else -> {}
        }
        applyIconRight(iconId, view)
    }

    /**
     * The AppCompatButton background is cleared so the drawable on model.mainLayout acts as the
     * container, and text colors come from selector resources so they follow the view state. Only
     * Normal tone has a separate header background.
     */
    fun applyPrimaryStyle() {
        when (model.state) {
            ButtonTone.Normal -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.contained_text_color_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(
                    if (model.isFromHeader)
                        R.drawable.button_contained_selector_header
                    else
                        R.drawable.button_contained_selector
                )
            }

            ButtonTone.Destructive -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.contained_destructive_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.contained_destructive_selector)
            }

            ButtonTone.Positive -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.contained_positive_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.contained_positive_selector)
            }

            else -> {}
        }
    }

    /**
     * Same pattern as the primary style, with outlined resources; isFromHeader is not used here.
     */
    fun applySecondaryStyle() {
        when (model.state) {
            ButtonTone.Normal -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.outlined_text_color_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.button_outlined_selector)
            }

            ButtonTone.Destructive -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.outlined_destructive_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.outlined_destructive_selector)
            }

            ButtonTone.Positive -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.outlined_positive_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.outlined_positive_selector)
            }

            else -> {}
        }
    }

    /**
     * Same pattern with the text-style resources, and no header variant.
     */
    fun applyTertiaryStyle() {
        when (model.state) {
            ButtonTone.Normal -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.tertiary_text_color_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.button_text_selector)
            }

            ButtonTone.Destructive -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.tertiary_destructive_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.text_destructive_selector)
            }

            ButtonTone.Positive -> {
                if (model.view is AppCompatButton) {
                    (model.view as? AppCompatButton)?.apply {
                        setBackgroundResource(0)
                        setTextColor(
                            ContextCompat.getColorStateList(
                                this.context,
                                R.color.tertiary_positive_selector
                            )
                        )
                    }
                }
                model.mainLayout?.setBackgroundResource(R.drawable.text_positive_selector)
            }

            else -> {}
        }
    }

    // Icon tint: a pressed-state ColorStateList for some type/tone combinations, otherwise a plain color int
    fun resolveTextColor(): Any {
        // Non-Normal tone: Primary and Tertiary get a ColorStateList, Secondary gets a plain Int.
        // When model.view is not an AppCompatButton, the unpressed color is model.iconTint, which
        // must then be non-null or !! throws NullPointerException.
        return if (model.state !== ButtonTone.Normal) {
            when (model.kind) {
                ButtonType.Primary, ButtonType.Tertiary -> {
                    // ColorStateList takes the first entry whose states match, so index 0 (not
                    // pressed) pairs with colors[0] and index 1 (pressed) with colors[1].
                    val states = arrayOf(
                        intArrayOf(-android.R.attr.state_pressed),
                        intArrayOf(+android.R.attr.state_pressed)
                    )
                    val initialColor = if (model.view is AppCompatButton)
                        (model.view as AppCompatButton).currentTextColor
                    else
                        model.iconTint!!

                    // Pressed Positive uses colorFeedbackSuccess20 and pressed Destructive uses
                    // colorFeedbackError20. Color.parseColor throws IllegalArgumentException if
                    // the theme string is not a parseable color.
                    val colors = intArrayOf(
                        initialColor,
                        if (model.state === ButtonTone.Positive)
                            Color.parseColor(
                                ThemeColors.getColorString(
                                    context,
                                    R.attr.colorFeedbackSuccess20
                                )
                            )
                        else
                            Color.parseColor(ThemeColors.getColorString(context, R.attr.colorFeedbackError20))
                    )
                    ColorStateList(states, colors)
                }

                else -> {
                    if (model.view is AppCompatButton)
                        (model.view as AppCompatButton).currentTextColor
                    else
                        model.iconTint!!
                }
            }
        } else {
            // Normal tone: only Primary gets a pressed color, colorPrimary20 in a header and
            // colorPrimary30 elsewhere.
            if (model.kind === ButtonType.Primary) {
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_pressed),
                    intArrayOf(+android.R.attr.state_pressed)
                )
                val initialColor = if (model.view is AppCompatButton)
                    (model.view as AppCompatButton).currentTextColor
                else
                    model.iconTint!!

                val colors = intArrayOf(
                    initialColor,
                    if (model.isFromHeader)
                        Color.parseColor(ThemeColors.getColorString(context, R.attr.colorPrimary20))
                    else
                        Color.parseColor(ThemeColors.getColorString(context, R.attr.colorPrimary30))
                )

                ColorStateList(states, colors)
            } else {
                // Secondary and Tertiary in Normal tone get a plain Int with no pressed variant.
                if (model.view is AppCompatButton)
                    (model.view as AppCompatButton).currentTextColor
                else
                    model.iconTint!!
            }
        }
    }

    fun buildContentDescription(): String {
        // Example: text "Save" with right icon ic_arrow and no left icon gives "Save with ic_arrow
        // on right ". Null text gives "" and the string starts with " with".
        return "${model.text ?: ""} with ${buildResourceNames()}"
    }

    fun applyEnabledState(enabled: Boolean, view: View?) {
        // A text button gets the flag on itself but is dimmed through model.parent (alpha 0.3 when
        // disabled), so the whole composite fades. An image button dims itself. Other view types
        // and null are ignored.
        if (view is AppCompatButton) {
            (view as? AppCompatButton)?.isEnabled = enabled
            if (enabled) {
                model.parent?.alpha = 1.0f
            } else if (!enabled) {
                model.parent?.alpha = 0.3f
            }
        }

        if (view is AppCompatImageButton) {
            (view as? AppCompatImageButton)?.isEnabled = enabled
            if (enabled) {
                (view as? AppCompatImageButton)?.alpha = 1.0f
            } else if (!enabled) {
                (view as? AppCompatImageButton)?.alpha = 0.3f
            }
        }
    }

    fun applyIconRight(iconId: Int?, view: View?) {
        // The id is stored even when view is neither type. Image buttons draw the tinted icon
        // straight onto the view; otherwise updateIcons redraws both the start and end icons.
        model.iconResId = iconId
        if (view is AppCompatImageButton) {
            (view as? AppCompatImageButton)?.setImageDrawable(
                ThemeColors.getTintedDrawable(
                    context,
                    model.iconResId,
                    resolveTextColor()
                )
            )
        } else {
            updateIcons()
        }

        updateContentDescription()
    }

    fun applyIconLeft(iconId: Int?, view: View?) {
        // For views other than AppCompatButton the id is only stored and appears on a later
        // updateIcons.
        model.iconLeftResId = iconId
        if (view is AppCompatButton) {
            updateIcons()
        }
        updateContentDescription()
    }

    fun setIconTint(tint: Int?) {
        // Only stores the tint. It is read by resolveTextColor as the fallback for views that are
        // not AppCompatButton on the next icon update.
        model.iconTint = tint
    }

    fun setViewId(viewId: Int, view: View?) {
        // Null and other view types are ignored.
        if (view is AppCompatButton || view is AppCompatImageButton) {
            view.id = viewId
        }
    }


    fun readAttributes(attrs: TypedArray) {
        // Each i is compared with R.styleable indices, which are the indices a TypedArray uses for
        // that styleable. Absent attributes leave the model fields as they are.
        attributes = attrs
        val indexCount = attrs.length()
        for (i in 0 until indexCount) {
            if (i == R.styleable.Button_buttonState) {
                // Default 1 maps to Normal, and an unknown code also falls back to Normal in
                // fromCode.
                model.state = ButtonTone.fromCode(attrs.getInt(i, 1))
            } else if (i == R.styleable.Button_android_enabled) {
                model.isEnabled = attrs.getBoolean(i, true)
            } else if (i == R.styleable.Button_loading) {
                model.loading = attrs.getBoolean(i, false)
            } else if (i == R.styleable.Button_isFromHeader) {
                model.isFromHeader = attrs.getBoolean(i, false)
            } else if (i == R.styleable.Button_android_text) {
                // Text already set on the model wins over the XML value.
                if (this.model.text == null) {
                    model.text = attrs.getString(i)
                }
            } else if (i == R.styleable.Button_iconResId) {
                // getResourceId returns 0 when no resource is set; storing null makes updateIcons
                // hide that icon.
                model.iconResId = if (attrs.getResourceId(i, 0) != 0) attrs.getResourceId(i, 0) else null
            } else if (i == R.styleable.Button_iconLeft) {
                model.iconLeftResId = if (attrs.getResourceId(i, 0) != 0) attrs.getResourceId(i, 0) else null
            } else if (i == R.styleable.Button_android_contentDescription) {
                // A description set here overrides the generated one in updateContentDescription.
                this.model.contentDescription = attrs.getString(i)

            }
        }
    }


    fun updateText() {
        // Same placeholder rule as refresh, but it writes to model.view instead of the stored
        // button.
        if (model.view is AppCompatButton) {
            (model.view as AppCompatButton).text =
                if (model.text != null) model.text else "Button"
        }
    }
    
    fun updateIcons() {
        if (model.view is AppCompatButton) {
            // A null or 0 id hides the icon view. resolveTextColor is evaluated separately for
            // each icon, from the text color current at that moment.
            model.iconEnd?.apply { visibility = if (model.iconResId == null || model.iconResId == 0) View.GONE else View.VISIBLE }
            model.iconStart?.apply { visibility = if (model.iconLeftResId == null || model.iconLeftResId == 0) View.GONE else View.VISIBLE }
            model.iconEnd?.setImageDrawable(ThemeColors.getTintedDrawable(context, model.iconResId, resolveTextColor()))
            model.iconStart?.setImageDrawable(ThemeColors.getTintedDrawable(context, model.iconLeftResId, resolveTextColor()))
        }
        updateContentDescription()
    }

    fun updateContentDescription() {

        if (model.view is AppCompatButton) {
            // A description other than null or " Button" is used as is; otherwise one is built
            // from text and icon names. It is always written to model.parent, not to the button
            // view.
            if (model.contentDescription != null && model.contentDescription != " Button")
                model.parent?.contentDescription = model.contentDescription
            else
                model.parent?.contentDescription = buildContentDescription()
        }

        // Same rule for image buttons. A model.view of any other type gets no description update.
        if (model.view is AppCompatImageButton) {
            if (model.contentDescription != null && model.contentDescription != " Button")
                model.parent?.contentDescription = model.contentDescription
            else
                model.parent?.contentDescription = buildContentDescription()
        }
    }

    // Describes the icons (and spinner) by their resource entry names for accessibility
    fun buildResourceNames(): String {
        return try {
            val iconReference = model.iconResId
            val iconLeftReference = model.iconLeftResId
            // With no right icon the result is "", even when a left icon or the spinner is
            // present, so both are only described alongside a right icon.
            if (iconReference == null) return ""

            val iconName = resources.getResourceEntryName(iconReference)

            val returnIconName = "$iconName on right "

            val returnIconLeftName = if (iconLeftReference == null)
                ""
            else {
                val iconLeftName = resources.getResourceEntryName(iconLeftReference)
                "$iconLeftName on left ${if (model.loading) " Spinner on Right" else ""}"
            }
            returnIconName + returnIconLeftName
        } catch (e: Exception) {
            ""
        }
    }
}
