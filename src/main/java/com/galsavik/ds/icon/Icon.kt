/*
 * Renders a themed icon as a LinearLayout that inflates its own child layout, sizes an image view
 * and its container, and tints the drawable over an oval background. All settings live in Model.
 * XML attributes fill it once in init, and each public setter changes one field and then rebuilds
 * the children through removeAllViews and initViews. initViews runs a fixed chain: it finds the
 * children, updateSizes picks dimension resources, applyDimensions sizes the views and calls
 * applyColors, and then the description is set.
 */
package com.galsavik.ds.icon

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.caldebex.valvirix.R
import theme.ThemeColors
import androidx.core.view.get

/**
 * A compound view to display the icon(vector drawables) with different color combination and sizes
 * <br></br>
 * It holds a single [AppCompatImageView] which can be customized by setting different attributes like
 * kind, size, color and all.
 */
@SuppressLint("ResourceAsColor")
class Icon @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the chosen kind, size, color, drawable and description, plus references to the
     * inflated children. It survives rebuilds, while the view references are replaced on each
     * initViews.
     */
    val model = Model()
    /**
     * Resource id for the image size when it sits inside a larger background. It starts at the
     * Medium value, matching the Model default size, and updateSizes overwrites it.
     */
    private var iconSizeRes = R.dimen.icon_m
    /**
     * Resource id for the container size, and for the image in the cases where applyDimensions
     * makes it fill the container.
     */
    private var dimenRes = R.dimen.dimen_m
    @SuppressLint("CustomViewStyleable")
    private lateinit var styledAttrs: TypedArray

    init {
        /**
         * XML attributes
         *
         *  * app:iconKind
         *
         *  * app:iconSizes
         *
         *  * app:iconColor
         *
         *  * app:icon
         *
         *  * android:contentDescription
         */

        styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.Icon)
        // Walks positions 0 until length() and matches each one against the Icon styleable index
        // constants. An attribute not set in XML gives the getter's fallback value, or null for
        // the drawable and the description.
        for (i in 0 until styledAttrs.length()) {
            when (i) {
                R.styleable.Icon_iconKind -> {
                    // Key 1 is used when the attribute is unset; IconStyle.fromKey decides what it
                    // maps to.
                    model.kind = IconStyle.fromKey(styledAttrs.getInt(i, 1))
                }
                R.styleable.Icon_iconSizes -> {
                    // Key 2 is the fallback for an unset size, resolved by IconSize.fromKey.
                    model.size = IconSize.fromKey(styledAttrs.getInt(i, 2))
                }

                R.styleable.Icon_icon -> {
                    model.icon = styledAttrs.getDrawable(i)
                }
                R.styleable.Icon_iconColor -> {
                    // The fallback is the Primary50 code, and fromCode also maps any unknown code
                    // to Primary50, so a color is always chosen.
                    model.color = IconColor.fromCode(styledAttrs.getInt(i, IconColor.Primary50.code))
                }
                R.styleable.Icon_android_contentDescription -> {
                    // May store null; updateContentDescription later replaces null or empty with a
                    // default text.
                    model.contentDescription = styledAttrs.getString(i)
                }
            }
        }
        // Recycled before initViews, so everything needed later must already be copied into Model.
        styledAttrs.recycle()
        initViews()
    }

    /**Sets the dimensions of the icon drawable view*/
    private fun setDrawableDimens(dimen: Int) {
        // Skipped while the image view is not found. The existing params are edited in place
        // rather than reassigned, and getDimensionPixelOffset truncates the dimension to whole
        // pixels.
        model.iconIv?.let {
            val layoutParams = it.layoutParams
            layoutParams.width = it.context.resources.getDimensionPixelOffset(dimen)
            layoutParams.height = it.context.resources.getDimensionPixelOffset(dimen)
        }
    }

    /**Applies icon background color by giving attribute id
     *
     *  @param backgroundColor attribute id
     *@sample                   setIconBackgroundColor(R.attr.colorPrimary50)
     * */
    private fun setIconBackgroundColor(@AttrRes backgroundColor: Int) {
        // Builds a new oval on each call and sets it as this layout's own background, not the
        // background child's. ThemeColors.resolveColorHex gives a hex string for Color.parseColor,
        // which throws IllegalArgumentException on an invalid string.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(Color.parseColor(ThemeColors.resolveColorHex(context, backgroundColor)))
        shape.cornerRadius = dimenRes.toFloat()
        this.background = shape
    }

    /**Applies icon drawable color by giving attribute id
     *
     *  @param drawableColor attribute id
     *@sample                   setIconDrawableColor(R.attr.colorPrimary50)
     * */
    private fun setIconDrawableColor(@AttrRes drawableColor: Int) {
        model.iconIv?.let {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same drawable. With no icon set, the image is cleared to null.
            val drawable = model.icon?.mutate()
            drawable?.setTint(Color.parseColor(ThemeColors.resolveColorHex(context, drawableColor)))
            it.setImageDrawable(drawable)
        }
    }

    /**Sets the icon contentDescription*/
    fun updateContentDescription() {
        // Null and empty both get the fixed default text, which is also written back into Model.
        if (model.contentDescription.isNullOrEmpty()) model.contentDescription = "This is an Icon. A representation of icon"
        //To set the description for TalkBack
        this.contentDescription = model.contentDescription
        // this[0] is the root of the inflated layout, so this must run after inflation; with no
        // child it throws IndexOutOfBoundsException.
        this[0].contentDescription = model.contentDescription
    }

    /**Initialize all the views and add to the parent layout(this)*/
    fun initViews() {
        // attachToRoot true adds the inflated layout as a child of this view. The setters call
        // removeAllViews first, so copies do not pile up.
        LayoutInflater.from(context).inflate(R.layout.icon, this, true)
        model.iconIv = findViewById(R.id.icon)
        model.iconBackground = findViewById(R.id.icon_background)
        // The lookups must come first, because the sizing and coloring steps skip views that are
        // still null.
        updateSizes()
        updateContentDescription()
    }

    /**applies colors to the icon and it's background, accepts values from IconColor*/
    fun applyColors() {
        // Maps color, size and kind to two theme attributes, one for the tint and one for the
        // oval. Small ignores kind and uses the plain background, and the feedback colors ignore
        // both size and kind. For example, Primary50 at Large with BackgroundBold tints with
        // colorPrimaryInverse over a colorPrimary50 oval.
        when (model.color) {
            IconColor.Primary50 -> {
                if (model.size == IconSize.Small) {
                    setIconDrawableColor(R.attr.colorPrimary50)
                    setIconBackgroundColor(R.attr.colorPrimaryBackground)
                } else {
                    when (model.kind) {
                        IconStyle.Normal -> {
                            setIconDrawableColor(R.attr.colorPrimary50)
                            setIconBackgroundColor(R.attr.colorPrimaryBackground)
                        }
                        IconStyle.Background -> {
                            setIconDrawableColor(R.attr.colorPrimary50)
                            setIconBackgroundColor(R.attr.colorPrimary20)
                        }
                        IconStyle.BackgroundBold -> {
                            setIconDrawableColor(R.attr.colorPrimaryInverse)
                            setIconBackgroundColor(R.attr.colorPrimary50)
                        }
                    }
                }
            }
            IconColor.Primary60 -> {
                if (model.size == IconSize.Small) {
                    setIconDrawableColor(R.attr.colorPrimary60)
                    setIconBackgroundColor(R.attr.colorPrimaryBackground)
                } else {
                    when (model.kind) {
                        IconStyle.Normal -> {
                            setIconDrawableColor(R.attr.colorPrimary60)
                            setIconBackgroundColor(R.attr.colorPrimaryBackground)
                        }
                        IconStyle.Background -> {
                            setIconDrawableColor(R.attr.colorPrimary60)
                            setIconBackgroundColor(R.attr.colorPrimary20)
                        }
                        IconStyle.BackgroundBold -> {
                            setIconDrawableColor(R.attr.colorPrimaryInverse)
                            setIconBackgroundColor(R.attr.colorPrimary60)
                        }
                    }
                }
            }
            IconColor.Secondary50 -> {
                if (model.size == IconSize.Small) {
                    setIconDrawableColor(R.attr.colorSecondary50)
                    setIconBackgroundColor(R.attr.colorSecondaryBackground)
                } else {
                    when (model.kind) {
                        IconStyle.Normal -> {
                            setIconDrawableColor(R.attr.colorSecondary50)
                            setIconBackgroundColor(R.attr.colorSparkleBackground)
                        }
                        IconStyle.Background -> {
                            setIconDrawableColor(R.attr.colorSecondary50)
                            setIconBackgroundColor(R.attr.colorSecondary20)
                        }
                        IconStyle.BackgroundBold -> {
                            setIconDrawableColor(R.attr.colorSecondaryInverse)
                            setIconBackgroundColor(R.attr.colorSecondary50)
                        }
                    }
                }
            }
            IconColor.Sparkle50 -> {
                if (model.size == IconSize.Small) {
                    setIconDrawableColor(R.attr.colorSparkle50)
                    setIconBackgroundColor(R.attr.colorSparkleBackground)
                } else {
                    when (model.kind) {
                        IconStyle.Normal -> {
                            setIconDrawableColor(R.attr.colorSparkle50)
                            setIconBackgroundColor(R.attr.colorSparkleBackground)
                        }
                        IconStyle.Background -> {
                            setIconDrawableColor(R.attr.colorSparkle50)
                            setIconBackgroundColor(R.attr.colorSparkle20)
                        }
                        IconStyle.BackgroundBold -> {
                            setIconDrawableColor(R.attr.colorSparkleInverse)
                            setIconBackgroundColor(R.attr.colorSparkle50)
                        }
                    }
                }
            }
            IconColor.Grey80 -> {
                if (model.size == IconSize.Small) {
                    setIconDrawableColor(R.attr.colorPrimaryGrey80)
                    setIconBackgroundColor(R.attr.colorPrimaryBackground)
                } else {
                    // For grey colors, Background and BackgroundBold look the same: a grey tint
                    // over a Grey20 oval.
                    when (model.kind) {
                        IconStyle.Normal -> {
                            setIconDrawableColor(R.attr.colorPrimaryGrey80)
                            setIconBackgroundColor(R.attr.colorPrimaryBackground)
                        }
                        else -> {
                            setIconDrawableColor(R.attr.colorPrimaryGrey80)
                            setIconBackgroundColor(R.attr.colorPrimaryGrey20)
                        }
                    }
                }
            }
            IconColor.Grey100 -> {
                if (model.size == IconSize.Small) {
                    setIconDrawableColor(R.attr.colorPrimaryGrey100)
                    setIconBackgroundColor(R.attr.colorPrimaryBackground)
                } else {
                    when (model.kind) {
                        IconStyle.Normal -> {
                            setIconDrawableColor(R.attr.colorPrimaryGrey100)
                            setIconBackgroundColor(R.attr.colorPrimaryBackground)
                        }
                        else -> {
                            setIconDrawableColor(R.attr.colorPrimaryGrey100)
                            setIconBackgroundColor(R.attr.colorPrimaryGrey20)
                        }
                    }
                }
            }
            // Feedback colors use the same tint and plain background for every size and kind.
            IconColor.Success50 -> {
                setIconDrawableColor(R.attr.colorFeedbackSuccess50)
                setIconBackgroundColor(R.attr.colorPrimaryBackground)
            }
            IconColor.Error50 -> {
                setIconDrawableColor(R.attr.colorFeedbackError50)
                setIconBackgroundColor(R.attr.colorPrimaryBackground)
            }
            IconColor.Warning50 -> {
                setIconDrawableColor(R.attr.colorFeedbackWarning50)
                setIconBackgroundColor(R.attr.colorPrimaryBackground)
            }
        }
    }

    /**Updates the sizes of the view and icon drawable*/
    fun updateSizes() {
        // Small maps to icon_s for both the container and the image, so the two come out equal.
        // The other sizes pair a dimen_ resource for the container with an icon_ resource for the
        // image.
        dimenRes = when (model.size) {
            IconSize.Small -> R.dimen.icon_s
            IconSize.Medium -> R.dimen.dimen_m
            IconSize.Large -> R.dimen.dimen_l
            IconSize.XLarge -> R.dimen.dimen_xl
            IconSize.XXLarge -> R.dimen.dimen_xxl
        }
        iconSizeRes = when (model.size) {
            IconSize.Small -> R.dimen.icon_s
            IconSize.Medium -> R.dimen.icon_m
            IconSize.Large -> R.dimen.icon_l
            IconSize.XLarge -> R.dimen.icon_xl
            IconSize.XXLarge -> R.dimen.icon_xxl
        }
        // Sizes are applied and then colors, so any size change also refreshes the colors.
        applyDimensions()
    }

    /**Updates the dimensions of the view and icon drawable*/
    fun applyDimensions() {
        model.iconBackground?.let {
            val layoutParams = it.layoutParams
            layoutParams.width = it.context.resources.getDimensionPixelOffset(dimenRes)
            layoutParams.height = it.context.resources.getDimensionPixelOffset(dimenRes)
        }
        // The image fills the container size for Small, for the three feedback colors and for
        // Normal kind. For example, Large with Background and Primary50 gives a dimen_l container
        // with an icon_l image, while the same with Error50 gives dimen_l for both.
        if (model.size == IconSize.Small || model.color == IconColor.Success50 || model.color == IconColor.Warning50 || model.color == IconColor.Error50) {
            setDrawableDimens(dimenRes)
        } else {
            when (model.kind) {
                IconStyle.Normal -> setDrawableDimens(dimenRes)
                IconStyle.Background -> setDrawableDimens(iconSizeRes)
                IconStyle.BackgroundBold -> setDrawableDimens(iconSizeRes)
            }
        }
        applyColors()
    }

    /**Sets Icon color to the view, accepts values from IconColor*/
    fun setColor(color: IconColor) {
        // Each call rebuilds the whole child tree, which reruns sizing, coloring and the
        // description. Calling several setters rebuilds once per call.
        model.color = color
        removeAllViews()
        initViews()
    }

    /**
     * Sets the View's content description. which will be used by screen readers for accessibility<br></br>
     * Default contentDescription is used if null is given to this method
     *
     * @param description the content description
     */
    fun setContentDescription(description: String?) {
        // Unlike the other setters, this does not rebuild the views; it only updates the existing
        // view and its child.
        model.contentDescription = description
        updateContentDescription()
    }

    /**Sets the view's icon, falls back to R.drawable.ic_jds_favorite when 0 is given*/
    fun setIcon(icon: Int) {
        //noinspection AndroidLintResourceType
        model.icon = if (icon == 0) ContextCompat.getDrawable(context, R.drawable.ic_jds_favorite) else ContextCompat.getDrawable(context, icon)
        // The drawable is fetched above but tinted only when applyColors runs during this rebuild.
        removeAllViews()
        initViews()
    }

    /**Sets kind of view accepts values from [IconStyle]*/
    fun setKind(kind: IconStyle) {
        model.kind = kind
        removeAllViews()
        initViews()
    }

    /**Sets size colors to the view, accepts values from IconSize*/
    fun setSize(size: IconSize) {
        model.size = size
        removeAllViews()
        initViews()
    }

    /**
     * Because it is a data class, equality and copy cover the view references and drawable as well
     * as the settings.
     */
    data class Model(
            var kind: IconStyle = IconStyle.Normal,
            var size: IconSize = IconSize.Medium,
            var color: IconColor = IconColor.Primary50,
            var iconIv: AppCompatImageView? = null,
            var iconBackground: LinearLayout? = null,
            var icon: Drawable? = null,
            var contentDescription: String? = null
    )
}
