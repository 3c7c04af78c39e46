/*
 * Binds an input model to its text-input layout and edit text, and reacts as the user types.
 * applyAttributes copies the XML attribute set into the model and then calls initViews, which
 * pushes hint, affixes, placeholder, feedback, content description, input type and text onto the
 * views. The update and refresh methods can also be called one at a time after the model changes.
 * Every read goes through ModelProvider, so state lives in the model rather than here. As a
 * TextWatcher it forwards each edit to the model's listener and, for email input, sets Success or
 * Error feedback after every change.
 */
package com.galsavik.ds.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import com.caldebex.valvirix.R
import feedback.FeedbackState
import theme.ThemeColors

/**
 * The watcher keeps no model of its own and asks the provider on every getModel call, so each
 * method sees the model's current values.
 */
internal class InputTextWatcher(val provider: ModelProvider, val context: Context) :
    TextWatcher {

    /**
     * Used by getAffixDescription to turn drawable resource ids into entry names.
     */
    val resources: Resources = context.resources
    /**
     * Set only by applyAttributes and read by getAffixDescription, so content descriptions built
     * from affixes need applyAttributes to have run first; otherwise the lateinit access throws.
     */
    lateinit var attributes: TypedArray

    fun initViews() {
        // Without a text-input layout nothing is bound; the local is the layout, not the inner
        // edit text.
        val editText = getModel().textInputLayout ?: return

        updateHint()
        updateAffixes()
        updatePlaceholder()
        // Feedback is drawn here from the attribute values, but updateInputType then calls
        // attachTextWatcher, which may clear feedbackText and redraw it for non-email input.
        applyFeedbackState()
        updateContentDescription()
        updateInputType()
        // By now updateInputType has already attached the watcher, so this setText reaches the
        // model listener and, for email input, the validation in afterTextChanged.
        updateText()
        attachTextWatcher()
        bindEditorActionListener()

        // Enabled state and text colours are applied last, after all model-driven updates; input
        // text uses the grey 100 shade and the hint the grey 80 shade.
        editText.also {
            it.applyEnabledState(getModel().isEnabled)
            it.getEditText()?.setTextColor(
                Color.parseColor(
                    ThemeColors.resolveColorHex(
                        context, R.attr.colorPrimaryGrey100
                    )
                )
            )
            it.getEditText()?.setHintTextColor(
                Color.parseColor(
                    ThemeColors.resolveColorHex(
                        context, R.attr.colorPrimaryGrey80
                    )
                )
            )
        }
    }

    fun updateText() {
        val editText = getModel().textInputLayout ?: return
        editText.getEditText()?.setText(getModel().text)
    }

    fun attachTextWatcher() {
        // Attached once: initViews reaches here twice, and a second copy would repeat every callback.
        getModel().textInputLayout?.getEditText()?.removeTextChangedListener(this)
        getModel().textInputLayout?.getEditText()?.addTextChangedListener(this)
        // Only email inputs keep a feedback message; any other input type clears it.
        if (getModel().inputType != InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            getModel().feedbackText = null
            applyFeedbackState()
        }
    }

    fun getModel(): InputText.InputTextModel = provider.getModel()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The platform passes the changing text here, and the model listener receives it as a
        // non-null value.
        getModel().listener?.beforeTextChanged(s!!, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        getModel().listener?.onTextChanged(s!!, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        // The listener runs before validation, so it sees the text before the feedback state for
        // this edit is set.
        s?.let { getModel().listener?.afterTextChanged(it) }

        // Same combined email flags as in attachTextWatcher; for other input types editing never
        // changes the feedback.
        if (getModel().inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            if (s?.let { isValidEmail(s.toString()) } == true) {
                getModel().feedbackState = FeedbackState.Success
                getModel().feedbackText = context.getString(R.string.input_text_email_valid)
                applyFeedbackState()
            } else {
                getModel().feedbackState = FeedbackState.Error
                getModel().feedbackText = context.getString(R.string.input_text_email_invalid)
                applyFeedbackState()
            }
        }
    }

    fun isValidEmail(email: CharSequence): Boolean {
        // Uses the platform's EMAIL_ADDRESS pattern and requires the whole text to match, not just
        // a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun updateContentDescription() {
        // An explicit model description takes priority; only when it is null is one generated from
        // the affixes.
        getModel().contentDescription?.let { contentDescription ->
            getModel().textInputLayout?.getEditText()?.contentDescription = contentDescription
        } ?: run {
            getModel().textInputLayout?.getEditText()?.contentDescription = getContentDescription()
        }
    }

    fun bindEditorActionListener() {
        // Every editor action, whatever its id or key event, runs the model action; returning true
        // marks the action handled, so the default IME handling does not follow.
        getModel().textInputLayout?.getEditText()?.setOnEditorActionListener { _, _, _ ->
            getModel().performAction()
            true
        }
    }

    fun applyFeedbackState() {
        // Does nothing without a layout. Success, Error and Warning share one pattern: feedback
        // text in the 80 shade, field background tinted with the 50 shade, and a matching icon.
        getModel().textInputLayout?.let { editText ->
            when (getModel().feedbackState) {
                FeedbackState.Success -> {
                    getModel().feedbackView?.also {
                        it.setTextColor(
                            Color.parseColor(
                                ThemeColors.resolveColorHex(
                                    context, R.attr.colorFeedbackSuccess80
                                )
                            )
                        )
                    }

                    // SRC_IN keeps the background's shape and alpha but replaces its colour with
                    // the tint.
                    editText.getEditText()?.background?.setColorFilter(
                        Color.parseColor(
                            ThemeColors.resolveColorHex(
                                context, R.attr.colorFeedbackSuccess50
                            )
                        ), PorterDuff.Mode.SRC_IN
                    )


                    val successIcon = ThemeColors.resolveIcon(
                        context, R.drawable.ic_jds_success, R.attr.colorFeedbackSuccess50
                    )

                    // Text and icon are set only when feedbackText is non-null, so a null message
                    // leaves the previous text and icon in place.
                    getModel().feedbackText?.let { message ->
                        getModel().feedbackView?.apply {
                            text = message
                            // setCompoundDrawables draws with the drawable's existing bounds,
                            // which is why resizeIcon sets them first; a drawable without bounds
                            // would not show.
                            setCompoundDrawables(
                                successIcon?.resizeIcon(), null, null, null
                            )
                        }
                    }
                    getModel().feedbackText?.let {
                        // An empty message hides the feedback view and a non-empty one shows it; a
                        // null message leaves visibility as it was.
                        getModel().feedbackView?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                    // The background is passed back to the layout after tinting, so the layout
                    // gets the recoloured drawable.
                    getModel().textInputLayout?.setBackGroundState(editText.getEditText()?.background)
                }

                FeedbackState.Error -> {
                    getModel().feedbackView?.also {
                        it.setTextColor(
                            Color.parseColor(
                                ThemeColors.resolveColorHex(
                                    context, R.attr.colorFeedbackError80
                                )
                            )
                        )
                    }
                    editText.getEditText()?.background?.setColorFilter(
                        Color.parseColor(
                            ThemeColors.resolveColorHex(
                                context, R.attr.colorFeedbackError50
                            )
                        ), PorterDuff.Mode.SRC_IN
                    )

                    val errorIcon = ThemeColors.resolveIcon(
                        context, R.drawable.ic_jds_error, R.attr.colorFeedbackError50
                    )

                    getModel().feedbackText?.let { message ->
                        getModel().feedbackView?.apply {
                            text = message
                            setCompoundDrawables(
                                errorIcon?.resizeIcon(), null, null, null
                            )
                        }
                    }
                    getModel().feedbackText?.let {
                        getModel().feedbackView?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                    getModel().textInputLayout?.setBackGroundState(editText.getEditText()?.background)
                }

                FeedbackState.Warning -> {
                    getModel().feedbackView?.also {
                        it.setTextColor(
                            Color.parseColor(
                                ThemeColors.resolveColorHex(
                                    context, R.attr.colorFeedbackWarning80
                                )
                            )
                        )
                    }
                    editText.getEditText()?.background?.setColorFilter(
                        Color.parseColor(
                            ThemeColors.resolveColorHex(
                                context, R.attr.colorFeedbackWarning50
                            )
                        ), PorterDuff.Mode.SRC_IN
                    )
                    val warningIcon = ThemeColors.resolveIcon(
                        context, R.drawable.ic_jds_warning, R.attr.colorFeedbackWarning50
                    )

                    getModel().feedbackText?.let { message ->
                        getModel().feedbackView?.apply {
                            text = message
                            setCompoundDrawables(
                                warningIcon?.resizeIcon(), null, null, null
                            )
                        }
                    }
                    getModel().feedbackText?.let {
                        getModel().feedbackView?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                    getModel().textInputLayout?.setBackGroundState(editText.getEditText()?.background)
                }

                FeedbackState.Clear -> {
                    getModel().feedbackView?.also {
                        it.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.dark_gray
                            )
                        )
                    }
                    // Clear removes the colour filter set by the other states and restores the
                    // state-based tint list instead.
                    editText.getEditText()?.background?.clearColorFilter()
                    editText.getEditText()?.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.background_state)
                    // Unlike the other states, Clear hides the feedback view whether or not
                    // feedbackText is set.
                    getModel().feedbackView?.apply {
                        visibility = View.GONE
                    }
                    getModel().textInputLayout?.setBackGroundState(editText.getEditText()?.background)
                }
            }
        }
    }

    // Sizes the icon to 16dp square.
    fun Drawable.resizeIcon(): Drawable {
        // Converts dp to pixels and truncates; at density 2.75, 16 × 2.75 = 44 px, and at density
        // 1.5 it gives 24 px.
        val newWidth = (16 * context.resources.displayMetrics.density).toInt()
        val newHeight = (16 * context.resources.displayMetrics.density).toInt()
        // Changes the drawable in place and returns the same instance, so the resized bounds stay
        // on the resolved icon.
        this.setBounds(0, 0, newWidth, newHeight)
        return this
    }

    fun updatePlaceholder() {
        // A null placeholder changes neither text nor visibility; an empty one hides the view.
        getModel().placeholder?.let { placeholder ->
            getModel().placeholderView?.text = placeholder
        }
        getModel().placeholder?.let {
            getModel().placeholderView?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

    }

    fun updateHint() {
        // A null hint leaves whatever hint the layout already shows.
        getModel().hint?.let { placeholder ->
            getModel().textInputLayout?.setHintText(placeholder)
        }
    }

    fun updateAffixes() {
        // Tinted drawables are stored back in the model, so later refreshes tint the stored
        // drawable again rather than the original.
        if (getModel().suffixDrawable != null) {
            getModel().suffixDrawable = ThemeColors.tintDrawable(
                context, getModel().suffixDrawable, getGrey80Color()
            )
        }
        if (getModel().prefixDrawable != null) {
            getModel().prefixDrawable = ThemeColors.tintDrawable(
                context, getModel().prefixDrawable, getGrey80Color()
            )
        }
        // Both drawables are always passed together, suffix first, and either may be null.
        getModel().textInputLayout?.setIconDrawables(getModel().suffixDrawable, getModel().prefixDrawable)
    }

    fun refreshSuffix() {
        // Unlike updateAffixes, this tints without a null check, then pushes both drawables and
        // rebuilds the content description because it depends on which affixes exist.
        getModel().suffixDrawable = ThemeColors.tintDrawable(
            context, getModel().suffixDrawable, getGrey80Color()
        )
        getModel().textInputLayout?.setIconDrawables(getModel().suffixDrawable, getModel().prefixDrawable)
        updateContentDescription()
    }

    fun refreshPrefix() {
        getModel().prefixDrawable = ThemeColors.tintDrawable(
            context, getModel().prefixDrawable, getGrey80Color()
        )
        getModel().textInputLayout?.setIconDrawables(getModel().suffixDrawable, getModel().prefixDrawable)
        updateContentDescription()
    }

    fun updateInputType() {
        // Re-attaching here also lets attachTextWatcher clear feedback when the new type is not
        // email.
        attachTextWatcher()
        getModel().inputType?.let { inputType ->
            when (inputType) {
                // The password type (1 or 0x80, that is 129) only gets password masking; every
                // other type clears masking and is passed to the layout's setInputType.
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD -> getModel().textInputLayout?.getEditText()?.transformationMethod =
                    PasswordTransformationMethod.getInstance()

                else -> {
                    getModel().textInputLayout?.getEditText()?.transformationMethod = null
                    getModel().textInputLayout?.setInputType(inputType)
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    fun getGrey80Color(): Int {
        // The theme attribute is resolved to a colour string and then parsed; Color.parseColor
        // throws IllegalArgumentException if the string has an unrecognised format.
        val grey80 = ThemeColors.resolveColorHex(context, R.attr.colorPrimaryGrey80)
        return Color.parseColor(grey80)
    }

    fun getContentDescription(): String {
        // The three affix cases build the same text, and getAffixDescription picks the wording; if
        // no resource id is found the affix part is empty and the result is "InputText with " with
        // nothing after it.
        return if (hasSuffixOnly()) {
            "InputText with ${getAffixDescription()}"
        } else if (hasPrefixOnly()) {
            "InputText with ${getAffixDescription()}"
        } else if (hasPrefixAndSuffix()) {
            "InputText with ${getAffixDescription()}"
        } else {
            "InputText"
        }
    }

    fun hasPrefixAndSuffix(): Boolean {
        // Together with hasSuffixOnly and hasPrefixOnly these checks are mutually exclusive; with
        // neither drawable, all three are false.
        return getModel().suffixDrawable != null && getModel().prefixDrawable != null
    }

    fun hasSuffixOnly(): Boolean {
        return getModel().suffixDrawable != null && getModel().prefixDrawable == null
    }

    fun hasPrefixOnly(): Boolean {
        return getModel().suffixDrawable == null && getModel().prefixDrawable != null
    }

    fun getAffixDescription(): String {
        return when {
            hasSuffixOnly() -> {
                // A resource id from the XML attributes wins; the model's suffixResId is used only
                // when the XML gave 0.
                var suffixResId = attributes.getResourceId(R.styleable.InputText_suffix, 0)
                if (suffixResId == 0 && getModel().suffixResId != 0) suffixResId =
                    getModel().suffixResId!!
                // For example, a suffix drawable with entry name ic_close gives "ic_close on
                // right".
                if (suffixResId != 0) "${resources.getResourceEntryName(suffixResId)} on right" else ""
            }

            hasPrefixOnly() -> {
                var prefixResId = attributes.getResourceId(R.styleable.InputText_prefix, 0)
                if (prefixResId == 0 && getModel().prefixResId != 0) prefixResId =
                    getModel().prefixResId!!
                if (prefixResId != 0) "${resources.getResourceEntryName(prefixResId)} on left" else ""
            }

            hasPrefixAndSuffix() -> {
                var suffixResId = attributes.getResourceId(R.styleable.InputText_suffix, 0)
                var prefixResId = attributes.getResourceId(R.styleable.InputText_prefix, 0)
                if (suffixResId == 0 && getModel().suffixResId != 0) suffixResId =
                    getModel().suffixResId!!
                if (prefixResId == 0 && getModel().prefixResId != 0) prefixResId =
                    getModel().prefixResId!!
                // Both ids must resolve, or the text is empty; the suffix is described first, as
                // in "ic_close on right and ic_search on left".
                if (suffixResId != 0 && prefixResId != 0) "${
                    resources.getResourceEntryName(
                        suffixResId
                    )
                } on right and ${resources.getResourceEntryName(prefixResId)} on left" else ""
            }

            else -> "InputText"
        }
    }

    fun applyAttributes(attributes: TypedArray) {
        // Kept for getAffixDescription, which reads the suffix and prefix ids again later.
        this.attributes = attributes
        // Each index from 0 to length() - 1 is compared with the InputText styleable indices, and
        // an index that matches none of the listed attributes is ignored.
        for (i in 0 until attributes.length()) {
            when (i) {
                R.styleable.InputText_state -> {
                    // A missing or zero state value is passed to FeedbackState.fromValue as 0.
                    getModel().feedbackState = FeedbackState.fromValue(
                        attributes.getInt(
                            i, 0
                        )
                    )
                }

                R.styleable.InputText_android_enabled -> {
                    getModel().isEnabled = attributes.getBoolean(
                        i, true
                    )
                }

                R.styleable.InputText_helperText -> {
                    getModel().helperText = attributes.getString(i)
                }

                R.styleable.InputText_placeHolder -> {
                    getModel().placeholder = attributes.getString(i)
                }

                R.styleable.InputText_hint -> {
                    getModel().hint = attributes.getString(i)
                }

                R.styleable.InputText_stateText -> {
                    getModel().feedbackText = attributes.getString(i)
                }

                R.styleable.InputText_android_inputType -> {
                    // Defaults to plain text (TYPE_CLASS_TEXT, 1) when the attribute has no value.
                    getModel().inputType = attributes.getInt(
                        i, InputType.TYPE_CLASS_TEXT
                    )
                }

                R.styleable.InputText_suffix -> {
                    getModel().suffixDrawable = attributes.getDrawable(i)
                }

                R.styleable.InputText_prefix -> {
                    getModel().prefixDrawable = attributes.getDrawable(i)
                }

                R.styleable.InputText_android_contentDescription -> {
                    getModel().contentDescription = attributes.getString(i)
                }
            }
        }
        // Views are bound only after all attributes are copied, so initViews sees the full model
        // in one pass.
        initViews()
    }

    fun setCursorPosition(position: Int) {
        // Accepts 0 up to the text length inclusive; with 5 characters, 5 puts the cursor after
        // the last character and 6 is ignored.
        if (position >= 0 && position <= getModel().textInputLayout?.getEditText()?.length()!!) {
            getModel().textInputLayout?.getEditText()?.setSelection(position)
            // Focus is requested after the selection, so the field gains focus with the cursor
            // already in place.
            getModel().textInputLayout?.getEditText()?.requestFocus()
        }
    }

    /**
     * A fun interface, so callers can pass a lambda that returns the current model.
     */
    fun interface ModelProvider {
        fun getModel(): InputText.InputTextModel
    }
}
