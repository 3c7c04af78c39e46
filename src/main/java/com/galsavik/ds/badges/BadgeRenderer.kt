package com.galsavik.ds.badges

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import com.caldebex.valvirix.R
import theme.ThemeColors
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import wj.BlurUtils
import wj.IconPosition

/**
 * Badge Renderer Class
 *
 * This class is responsible for rendering the Badge component,
 * interacting with the model, and applying necessary attributes.
 */
class BadgeRenderer(private val provider: BadgeProvider, private val context: Context) {

    // Resources instance for accessing context-related resources
    private val resources: Resources = context.resources

    // Reference to the badge and attributes
    private lateinit var badge: AppCompatButton
    /**
     * bind must run before any method that touches badge or attributes: applyText, enable,
     * disable, applyIcon and getIconDescription. Otherwise the lateinit access throws.
     */
    private lateinit var attributes: TypedArray

    // Retrieves badge model from the provider
    private val badgeModel: Badge.Model
        get() = provider.model

    /**
     * Updates the content description for accessibility.
     */
    fun updateContentDescription() {
        // Update content description if the view is a button or an image button
        if (badgeModel.view is AppCompatButton) {
            // A caller-supplied description takes precedence. Otherwise one is built from the
            // model text.
            if (badgeModel.contentDescription == null) {
                badgeModel.view?.contentDescription = buildContentDescription()
            } else {
                badgeModel.view?.contentDescription = badgeModel.contentDescription
            }
        }
        if (badgeModel.view is AppCompatImageButton) {
            if (badgeModel.contentDescription == null) {
                badgeModel.view?.contentDescription = buildContentDescription()
            } else {
                badgeModel.view?.contentDescription = badgeModel.contentDescription
            }
        }
    }

    /**
     * Applies text to the badge.
     */
    fun applyText() {
        // Determine the text to display
        val buttonText = if (this.isTextMissing()) "Badge" else (badgeModelText ?: "Badge")
        // A null model text shows as "Badge". An empty string counts as present and is shown as
        // is.
        badge.text = buttonText

        // Apply various text properties
        badge.isSingleLine = true
        // Keeps the badge one line tall. Longer text is cut at the end with an ellipsis.
        badge.ellipsize = TextUtils.TruncateAt.END
        badge.gravity = Gravity.CENTER

        // If the badge is of Normal type, make text all caps
        if (badgeModel.kind == BadgeType.Normal) {
            // Only Normal badges are uppercased. Service text keeps its case.
            badge.isAllCaps = true
        }

        // Apply color to the badge's icon
        applyIconTint()

        // Update enabled state, accessibility attributes and background
        updateEnabledState()
        updateContentDescription()
        // Runs last because the Service background measures the view. The text, icon and padding
        // set above decide that measured size.
        applyBackground()

        // Set up a TextWatcher to update the icon when the text changes
        badge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            // Each call to applyText adds another watcher. The icon is rebuilt from iconResId, and
            // the model text is checked rather than s.
            override fun afterTextChanged(s: Editable?) {
                var leftIcon: Drawable?
                if (badgeModel.text?.isEmpty() == true) {
                    // A null iconResId keeps the model's current icon.
                    leftIcon = badgeModel.iconResId?.let {
                        ResourcesCompat.getDrawable(
                            resources,
                            it,
                            null
                        )
                    } ?: badgeModel.icon
                    applyIconToButton(leftIcon, badgeModel.view, true)
                } else {
                    leftIcon = badgeModel.iconResId?.let {
                        ResourcesCompat.getDrawable(
                            resources,
                            it,
                            null
                        )
                    } ?: badgeModel.icon
                    applyIconToButton(leftIcon, badgeModel.view)
                }
            }
        })
    }

    /**
     * Binds attributes to the provided AppCompatButton.
     *
     * @param attributes TypedArray containing attribute values.
     * @param appCompatButton The AppCompatButton to bind attributes to.
     * @param kind The kind of button.
     */
    @SuppressLint("ResourceAsColor")
    fun bind(
        attributes: TypedArray,
        appCompatButton: AppCompatButton,
        kind: BadgeType
    ) {
        // The button, attributes and kind are stored first, since every step below reads them
        // through the model or these fields.
        this.badge = appCompatButton
        this.attributes = attributes
        this.badgeModel.kind = kind

        // Iterate over the attributes and set values based on styleable
        for (i in 0 until attributes.length()) {
            // The loop index is matched against the Badge styleable indices. Indices not listed
            // are ignored.
            when (i) {
                R.styleable.Badge_android_enabled -> {
                    // Enabled defaults to true when the attribute has no value.
                    badgeModel.isEnabled = attributes.getBoolean(i, true)
                }

                R.styleable.Badge_android_text -> {
                    if (badgeModel.text == null) {
                        badgeModel.text = attributes.getString(i)
                    }
                }

                // An icon from XML replaces any icon already on the model.
                R.styleable.Badge_icon -> badgeModel.icon =
                    attributes.getDrawable(i)

                R.styleable.Badge_android_contentDescription -> {
                    badgeModel.contentDescription = attributes.getString(i)
                }
            }
        }

        // Apply text to the button
        applyText()
    }

    // Disable the badge
    fun disable() {
        // A disabled badge is drawn at 30% opacity, and enable restores full opacity.
        this.badge.isEnabled = false
        // Lower opacity to indicate it's disabled
        this.badge.alpha = 0.3f
    }

    // Enable the badge
    fun enable() {
        this.badge.isEnabled = true
        this.badge.alpha = 1f
    }

    /**
     * Updates the disabled state of the badge based on the enabled state.
     */
    fun updateEnabledState() {
        // Call this after changing the model's enabled flag. The view is not updated otherwise.
        if (!badgeModel.isEnabled) {
            disable()
        } else {
            enable()
        }
    }

    /**
     * Applies the provided icon and position to the badge.
     *
     * @param icon Drawable to be applied.
     * @param position Position of the icon (Left or Right).
     */
    fun applyIcon(icon: Drawable, position: IconPosition) {
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
        // first.
        setIconBounds(icon)
        // Set appropriate compound drawables based on position
        badge.apply {
            // Any position other than Left leaves the badge with no compound drawable.
            setCompoundDrawables(
                if (position == IconPosition.Left) icon else null,
                null,
                null,
                null
            )

            // Set appropriate compound drawable padding and overall padding
            if (badgeModel.kind == BadgeType.Service || badgeModel.size == BadgeSize.Large) {
                // Service or Large badges get an xs icon gap. Large Normal badges use s horizontal
                // padding, and Service uses xxs on all sides. Other badges get an xxs gap and xs
                // horizontal padding.
                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.size_spacing_xs)
                if (badgeModel.size == BadgeSize.Large && badgeModel.kind == BadgeType.Normal) {
                    setPadding(
                        resources.getDimensionPixelSize(R.dimen.size_spacing_s), 0,
                        resources.getDimensionPixelSize(R.dimen.size_spacing_s), 0
                    )
                } else {
                    setPadding(
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs),
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs),
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs),
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs)
                    )
                }
            } else {
                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.size_spacing_xxs)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.size_spacing_xs), 0,
                    resources.getDimensionPixelSize(R.dimen.size_spacing_xs), 0
                )
            }
        }
    }

    /**
     * Applies the provided color tint to the badge's icon.
     */
    fun applyIconTint() {
        // Normal icons take the text color so icon and label match. Service icons have their tint
        // cleared to keep the drawable's own colors.
        if (badgeModel.kind == BadgeType.Normal)
            badgeModel.icon = ThemeColors.tintDrawable(
                context,
                badgeModel.icon,
                getTextColor()
            )
        else badgeModel.icon?.let { DrawableCompat.setTintList(it, null) }
        // Apply the colored icon
        badgeModel.icon?.let { applyIcon(it, IconPosition.Left) }
    }

    fun applyBackground() {
        // Set background resource based on component type and kind
        if (badgeModel.view is AppCompatButton) {
            // Normal badges use the small background only at Small size.
            if (badgeModel.kind == BadgeType.Normal) {
                if (badgeModel.size == BadgeSize.Small) {
                    badgeModel.view?.setBackgroundResource(R.drawable.badge_bg_small)
                } else {
                    badgeModel.view?.setBackgroundResource(R.drawable.badge_bg)
                }
            } else {
                badgeModel.view?.setBackgroundResource(R.drawable.badge_bg_small)
                // Measures with UNSPECIFIED so that measuredWidth and measuredHeight give the
                // content size the bitmap is drawn at.
                badgeModel.view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.badge_service_bg)

                val bitmap = drawable?.let {
                    // Assumes the model view is non-null once it is an AppCompatButton.
                    val width = badgeModel.view!!.measuredWidth
                    val height = badgeModel.view!!.measuredHeight
                    it.toBitmap(width, height)
                }

                bitmap?.let {
                    // Blurs the service background bitmap with radius 24f into the button.
                    BlurUtils.applyBlur(
                        it,
                        context,
                        24f,
                        badgeModel.view as AppCompatButton
                    )
                }
            }
        }

    }

    /**
     * Gets the text color based on the view type and valid attributes.
     *
     * @return Computed text color.
     */
    @SuppressLint("ResourceType")
    fun getTextColor(): Int {
        // Retrieve text color based on view type and valid attributes
        return (badgeModel.view as? AppCompatButton)?.currentTextColor
            ?: Color.parseColor(
                ThemeColors.getColorHex(
                    context,
                    R.attr.colorWhite
                )
            )
    }

    /**
     * Builds the content description based on text and icon.
     *
     * @return Built content description.
     */
    fun buildContentDescription(): String {
        return if (hasIcon()) {
            "${this.getText()} with ${getIconDescription()}"
        } else {
            // Null or empty text is read out as "Badge".
            this.getText()?.takeIf { it.isNotEmpty() } ?: "Badge"
        }
    }

    private fun getText(): String? {
        return badgeModelText
    }

    private val badgeModelText: String?
        get() = badgeModel.text


    // Helper method to get the icon description
    fun getIconDescription(): String {
        return if (hasIcon()) {
            // A resource id of 0 means no icon was set in XML. In that case the model's iconResId
            // must be non-null.
            val iconId = attributes.getResourceId(R.styleable.Badge_icon, 0)
                .takeIf { it != 0 } // Check if the icon resource ID is non-zero
                ?: badgeModel.iconResId!!

            // Uses the resource entry name, so a drawable named ic_star yields "ic_star on right".
            val iconDescription = resources.getResourceEntryName(iconId)
            "$iconDescription on right"
        } else {
            getText()!!
        }
    }

    /**
     * Whether the content description should mention the icon.
     */
    fun hasIcon(): Boolean {
        return badgeModel.icon != null
    }

    /**
     * Only null counts as missing. An empty string does not.
     */
    fun isTextMissing(): Boolean = (badgeModel.text == null)

    fun setIconBounds(icon: Drawable?) {
        // Icon sizes are in dp, converted to px and truncated. Service or Large is 24dp, Small is
        // 12dp and the rest 16dp. For example, at density 2.0, 24dp gives 48px, and at 2.625, 12dp
        // gives 31px (31.5 truncated).
        if (badgeModel.kind == BadgeType.Service || badgeModel.size == BadgeSize.Large) {
            icon?.setBounds(
                0,
                0,
                (24 * context.resources.displayMetrics.density).toInt(),
                (24 * context.resources.displayMetrics.density).toInt()
            )

        } else {
            when (badgeModel.size) {
                BadgeSize.Small -> icon?.setBounds(
                    0,
                    0,
                    (12 * context.resources.displayMetrics.density).toInt(),
                    (12 * context.resources.displayMetrics.density).toInt()
                )

                else -> icon?.setBounds(
                    0,
                    0,
                    (16 * context.resources.displayMetrics.density).toInt(),
                    (16 * context.resources.displayMetrics.density).toInt()
                )
            }
        }
    }

    fun applyIconToButton(iconLeft: Drawable?, view: View?, textIsEmpty: Boolean = false) {

        if (view is AppCompatButton) {
            setIconBounds(iconLeft)
            if (badgeModel.kind == BadgeType.Normal)
                // Only Normal badges use iconLeft, tinted to the text color. Service badges keep
                // the model's current icon with its tint cleared.
                badgeModel.icon = ThemeColors.tintDrawable(
                    context,
                    iconLeft,
                    getTextColor()
                )
            else badgeModel.icon?.let { DrawableCompat.setTintList(it, null) }
            view.setCompoundDrawables(badgeModel.icon, null, null, null)

            if (badgeModel.kind == BadgeType.Service || badgeModel.size == BadgeSize.Large) {
                // With empty text the gap is 0, so no space trails the icon.
                view.compoundDrawablePadding =
                    if (textIsEmpty) 0 else resources.getDimensionPixelSize(
                        R.dimen.size_spacing_xs
                    )
                if (badgeModel.size == BadgeSize.Large && badgeModel.kind == BadgeType.Normal) {
                    view.setPadding(
                        resources.getDimensionPixelSize(R.dimen.size_spacing_s), 0,
                        resources.getDimensionPixelSize(R.dimen.size_spacing_s), 0
                    )
                } else {
                    view.setPadding(
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs),
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs),
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs),
                        resources.getDimensionPixelSize(R.dimen.size_spacing_xxs)
                    )
                }
            } else {
                view.compoundDrawablePadding =
                    if (textIsEmpty) 0 else resources.getDimensionPixelSize(
                        R.dimen.size_spacing_xxs
                    )
                view.setPadding(
                    resources.getDimensionPixelSize(R.dimen.size_spacing_xs), 0,
                    resources.getDimensionPixelSize(R.dimen.size_spacing_xs), 0
                )
            }

        }
        // Runs even when the view is not a button, since updateContentDescription checks the view
        // type itself.
        updateContentDescription()

    }

    fun setViewId(id: Int, view: View?) {
        // Only button views receive the id. Other views are left unchanged.
        if (view is AppCompatButton || view is AppCompatImageButton) {
            view?.id = id
        }
    }

    /**
     * Repeats the text rules of applyText without touching the icon or enabled state and without
     * adding a watcher.
     */
    fun updateButtonText() {
        val button: AppCompatButton? = badgeModel.view as? AppCompatButton
        button?.apply {
            text = badgeModel.text ?: "Badge"
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            if (badgeModel.kind == BadgeType.Normal)
                isAllCaps = true
        }
        // Reapplied because the Service blur is sized from the measured view, which the new text
        // changes.
        applyBackground()
    }

    /**
     * The renderer reads the model through this getter on every access, so a replaced model takes
     * effect immediately.
     */
    interface BadgeProvider {
        /**
         * Retrieves the badge's model.
         *
         * @return The badge's model.
         */
        val model: Badge.Model

    }
}
