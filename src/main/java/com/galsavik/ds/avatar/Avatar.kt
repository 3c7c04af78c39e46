/*
 * Renders a user avatar inside a ConstraintLayout as one of three kinds: coloured initials, a
 * tinted icon or a circular picture. Construction reads the XML attributes into an AvatarModel,
 * then buildLayout turns that model into a single child LinearLayout sized from dimension
 * resources. Every public setter updates the model, removes all children and calls buildLayout
 * again, so the model and the click listener are the only lasting state and the view tree is
 * always rebuilt from them. Accessibility text and the enabled look are re-applied on each
 * rebuild, and clicks reach the listener through the child only while the model says enabled.
 */
package com.galsavik.ds.avatar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.caldebex.valvirix.R
import java.util.Locale
import androidx.core.content.ContextCompat
import theme.ThemeColors
import androidx.core.view.get
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Avatar provides a visual representation of a user. It can display an icon, initials, or
 * a picture.
 *
 * XML attributes:
 *  - built-in `android:enabled`: disables the avatar and prevents click callbacks.
 *  - `avatarKind` (Picture, Icon, Initials): selects the content type.
 *  - `avatarSize` (xxLarge, xLarge, Large, Medium, Small, xSmall): selects the rendered size.
 *  - `initials`: text from which the displayed initials are taken.
 *  - `android:contentDescription`: accessibility content description.
 *  - `icon`: drawable used when `avatarKind` is Icon.
 *  - `picture`: drawable used when `avatarKind` is Picture.
 *
 * Notes:
 *  - Picture uses a CircleImageView.
 *  - Initials and Icon use an outer circular LinearLayout with an inner TextView or image view.
 *  - Clicks are ignored when `enabled = false`.
 *  - Kind/Size changes rebuild the view hierarchy and re-apply styling and listeners.
 */
class Avatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Holds the styled attributes only during init; it is recycled there and must not be read
     * afterwards.
     */
    private lateinit var typedArray: TypedArray
    /**
     * Holds kind, size, text, drawables, enabled flag and the resolved resource IDs; buildLayout
     * reads it every time the views are rebuilt.
     */
    private var model :AvatarModel
    /**
     * Kept across rebuilds, because buildLayout attaches a fresh click handler to each new child,
     * and that handler looks this field up at click time.
     */
    private var clickListener: AvatarClickListener? = null


    init {

        typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.Avatar
        )
        model = AvatarModel()


        // Each matched case copies one attribute into the model; anything not matched keeps the
        // AvatarModel default (Initials kind, Medium size, enabled).
        for (i in 0 until typedArray.length()) {
            when (i) {
                R.styleable.Avatar_android_enabled -> {
                    model.isEnabled = typedArray.getBoolean(
                        i,
                        true
                    )
                }
                R.styleable.Avatar_avatarKind -> {
                    model.kind = AvatarKind.fromValue(
                        typedArray.getInt(
                            i,
                            3
                        )
                    )
                }
                R.styleable.Avatar_avatarSize -> {
                    model.size = AvatarSize.fromValue(
                        typedArray.getInt(
                            i,
                            3
                        )
                    )
                }
                R.styleable.Avatar_initials -> {
                    // Missing text falls back to "WW", so the Initials kind still has something to
                    // show, e.g. "WW" at Medium size.
                    model.initials = typedArray.getString(i) ?: "WW"
                }
                R.styleable.Avatar_icon -> {
                    model.icon = typedArray.getDrawable(i)
                }
                R.styleable.Avatar_picture -> {
                    model.picture = typedArray.getDrawable(i)
                }
                R.styleable.Avatar_android_contentDescription -> {
                    // May stay null here; updateContentDescription later replaces null or empty
                    // with a default sentence.
                    model.contentDescription =  typedArray.getString(i)
                }
                else -> {}
            }
        }
        // Safe to recycle before building, since buildLayout reads only the model and never the
        // attributes.
        typedArray.recycle()
        buildLayout()
    }

    /**
     * Turns the current model into views: resolves the size resources, builds the kind-specific
     * child, adds it, then re-applies the description, alpha and click handling. Callers must
     * remove old children first, otherwise child 0 would still be the previous layout and it would
     * stay on screen next to the new one.
     */
    private fun buildLayout() {

        // A new container is made on every build and stored in the model, so the later steps and
        // the click handler all use this one.
        val parent = LinearLayout(context)
        model.parent = parent

        // Maps the size to three resource IDs: outer diameter, inner icon size and text style.
        // xLarge and Large share Body_M text, and Small and xSmall share Body_Xxs, so those pairs
        // differ only in their diameters and icon sizes.
        when (model.size) {
            AvatarSize.xxLarge -> {
                model.dimenSize = R.dimen.avatar_xxl
                model.avatarIconSize = R.dimen.avatar_icon_xxl
                model.textAppearance = R.style.TextAppearance_Body_L
            }
            AvatarSize.xLarge -> {
                model.dimenSize = R.dimen.avatar_xl
                model.avatarIconSize = R.dimen.avatar_icon_xl
                model.textAppearance = R.style.TextAppearance_Body_M
            }
            AvatarSize.Large -> {
                model.dimenSize = R.dimen.avatar_l
                model.avatarIconSize = R.dimen.avatar_icon_l
                model.textAppearance = R.style.TextAppearance_Body_M
            }
            AvatarSize.Medium -> {
                model.dimenSize = R.dimen.avatar_m
                model.avatarIconSize = R.dimen.avatar_icon_m
                model.textAppearance = R.style.TextAppearance_Body_S
            }
            AvatarSize.Small -> {
                model.dimenSize = R.dimen.avatar_s
                model.avatarIconSize = R.dimen.avatar_icon_s
                model.textAppearance = R.style.TextAppearance_Body_Xxs
            }
            AvatarSize.xSmall -> {
                model.dimenSize = R.dimen.avatar_xs
                model.avatarIconSize = R.dimen.avatar_icon_xs
                model.textAppearance = R.style.TextAppearance_Body_Xxs
            }
        }

        when (model.kind) {
            AvatarKind.Initials -> {
                model.parent?.apply {
                    // Width and height use the same dimension, which makes the oval background a
                    // circle; e.g. Medium uses avatar_m for both.
                    layoutParams = ConstraintLayout.LayoutParams(
                        this.context.resources.getDimensionPixelOffset(model.dimenSize),
                        this.context.resources.getDimensionPixelOffset(model.dimenSize)
                    )
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        // ThemeColors returns a colour string for the theme attribute, and
                        // parseColor turns it into an ARGB int.
                        setColor(Color.parseColor(ThemeColors.getColor(context, R.attr.colorSparkle20)))
                    }
                }

                val textView = TextView(context).apply {
                    TextViewCompat.setTextAppearance(this, model.textAppearance)
                    // getTextInitials reads model.size, so the size switch above must run before
                    // this line.
                    text = getTextInitials()
                    setTextColor(Color.parseColor(ThemeColors.getColor(this@apply.context, R.attr.colorSparkle60)))
                    gravity = Gravity.CENTER
                }

                model.parent?.apply {
                    // Centering on the LinearLayout puts its single TextView in the middle of the
                    // circle.
                    gravity = Gravity.CENTER
                }?.addView(textView)

                addView(model.parent)

            }
            AvatarKind.Picture -> {
                // Clears the Avatar's own background; here the circular clipping comes from
                // CircleImageView instead of an oval drawable.
                background = null
                val imageView = CircleImageView(context).apply {
                    // With no picture set, the image view is added empty.
                    model.picture?.let { setImageDrawable(it) }
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        width = context.resources.getDimensionPixelOffset(model.dimenSize)
                        height = context.resources.getDimensionPixelOffset(model.dimenSize)
                    }
                    layoutParams = params

                }
                model.parent?.addView(imageView)
                // The container gets no explicit params for this kind, so it takes the
                // ConstraintLayout defaults and wraps the image view's square size.
                addView(model.parent)
            }
            AvatarKind.Icon -> {
                model.parent?.apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        this.context.resources.getDimensionPixelOffset(model.dimenSize),
                        this.context.resources.getDimensionPixelOffset(model.dimenSize)
                    )
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor(ThemeColors.getColor(context, R.attr.colorPrimary20)))
                    }
                }

                // The inner icon uses its own dimension, separate from the outer diameter, so the
                // oval shows around the icon when the icon is smaller.
                val iconSize = context.resources.getDimensionPixelOffset(model.avatarIconSize)

                val params = ConstraintLayout.LayoutParams(
                    iconSize,
                    iconSize
                )

                val imageView = AppCompatImageView(context).apply {
                    // getIcon falls back to a tinted default profile drawable when no icon was
                    // supplied.
                    setImageDrawable(getIcon()
                    )
                    layoutParams = params
                }

                model.parent?.apply {
                    gravity = Gravity.CENTER
                }?.addView(imageView)

                addView(model.parent)

            }
        }

        // Runs after addView because updateContentDescription writes to child 0.
        updateContentDescription()
        setUpEnableOrDisableStateWithAlpha(model.isEnabled)

        (model.parent as LinearLayout).setOnClickListener {
            if (model.isEnabled) {
                clickListener?.onClick()
            }
        }

    }

    /**
     * Listener for avatar button clicks.
     */
    interface AvatarClickListener {
        fun onClick()
    }

    /**
     * Sets the click listener for this avatar. The listener is only invoked when the avatar is enabled.
     * @param listener callback to be invoked on click
     */
    fun setAvatarClickListener(listener: AvatarClickListener) {
        this.clickListener = listener
    }


    /**
     * Returns the caller's icon untouched when one is set; otherwise it loads the default profile
     * drawable and tints it with colorPrimary50. Yields null only if that resource cannot be
     * loaded.
     */
    private fun getIcon(): Drawable? {
        val icon = model.icon

        return if (icon == null) {
            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_jds_profile
            ) ?: return null

            val color = ThemeColors.getColor(context, R.attr.colorPrimary50)
            drawable.setTint(Color.parseColor(color))

            drawable
        } else {
            model.icon
        }
    }

    /**
     * Builds the text shown in the Initials kind from model.initials, uppercased with the device
     * locale. xSmall keeps one character, so "ada lovelace" gives "A". Other sizes take one letter
     * from each of the first two words, or the first two letters of a single word, so "ada" gives
     * "AD". Empty input yields an empty string.
     */
    private fun getTextInitials(): String {
        var initials = ""

        if (model.size == AvatarSize.xSmall) {
            initials = model.initials.uppercase(Locale.getDefault()).take(1)
        } else {
            // Trimming first stops leading spaces from producing an empty first part, so "  ada"
            // still gives "AD".
            val nameArray = model.initials.uppercase(Locale.getDefault()).trim().split(Regex("\\s+"))
            // Only the first two space-separated parts count; a run of spaces separates like one,
            // so "ada  lovelace" gives "AL".
            if (nameArray.size > 1) {
                initials = nameArray[0].take(1) + nameArray[1].take(1)
            } else {
                initials = nameArray[0].take(2)
            }
        }

        return initials
    }

    /**
     * Dims the whole avatar, child included, to 30% opacity when disabled; this changes only the
     * look, and clicks are blocked in the click handler.
     */
    private fun setUpEnableOrDisableStateWithAlpha(isEnabled: Boolean) {
        if (isEnabled) {
            alpha = 1.0f
        } else {
            alpha = 0.3f
        }
    }

    /**
     * Reports the Avatar class name to accessibility services instead of ConstraintLayout's.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Avatar::class.java.name
    }

    /**
     * See [View.setContentDescription]
     * @param contentDescription
     */
    fun setContentDescription(contentDescription: String?) {
        model.contentDescription = contentDescription
        // Applies to the current views at once without a rebuild; null or empty becomes the
        // default sentence.
        updateContentDescription()
    }

    /**
     * Updates accessibility/content description metadata on the avatar.
     */
    fun updateContentDescription() {
        // Writes the default back into the model, so after any call the description is never null
        // or empty, and the accessibility click action uses the same text.
        if( model.contentDescription.isNullOrEmpty()){
            model.contentDescription = "This is an avatar. A representation of a user"
        }
        contentDescription = model.contentDescription

        // Copies the text onto child 0, the clickable container; a child must exist, which
        // buildLayout guarantees by adding it before calling here.
        this[0].contentDescription = model.contentDescription
    }

    /**
     * Reflects the model flag set from XML, not View.isEnabled.
     */
    fun getEnabled(): Boolean = model.isEnabled

    /**
     * Returns the content type for this avatar.
     */
    fun getAvatarKind(): AvatarKind = model.kind


    /**
     * Initials, icon and picture stay in the model, so switching back to a kind shows its earlier
     * content.
     */
    fun setAvatarKind(kind: AvatarKind) {
        model.kind = kind
        removeAllViews()
        buildLayout()
    }


    /**
     * Sets the Drawable picture source for Picture kind.
     */
    fun setPicture(drawable: Drawable?) {
        model.picture = drawable
        // Setting a picture also switches to the Picture kind; a null drawable leaves an empty
        // circular image.
        model.kind = AvatarKind.Picture
        removeAllViews()
        buildLayout()
    }

    /**
     * Sets the drawable resource ID for the Picture kind.
     * Pass null or 0 to clear the picture.
     */
    fun setPicture(drawableResId: Int?) {
        val drawable = when {

            // Zero is treated like null, so no resource lookup is tried for it.
            drawableResId == null || drawableResId==0 -> null

            else -> ContextCompat.getDrawable(
                context,
                drawableResId
            )
        }
        model.picture = drawable
        model.kind = AvatarKind.Picture
        removeAllViews()
        buildLayout()

    }

    /**
     * Returns the rendered avatar size.
     */
    fun getAvatarSize(): AvatarSize = model.size


    /**
     * Size changes need a full rebuild because the dimensions, icon size and text style are
     * resolved only inside buildLayout.
     */
    fun setSize(size: AvatarSize) {
        model.size = size
        removeAllViews()
        buildLayout()
    }

    /**
     * Returns the initials displayed when `avatarKind` is Initials.
     */
    fun getAvatarInitials(): String = model.initials


    fun setInitials(initials: String) {
        model.initials = initials
        // Also forces the Initials kind, so calling this on a Picture avatar switches it to text.
        model.kind = AvatarKind.Initials
        removeAllViews()
        buildLayout()
    }


    /**
     * Adds a click action labelled with the current description, whether or not the model is
     * enabled.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val clickAction = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK,
            model.contentDescription
        )
        info?.addAction(clickAction)
    }

    /**
     * Mutable state shared by all builds. dimenSize, avatarIconSize and textAppearance hold
     * resource IDs that stay 0 until buildLayout fills them from the size, and parent points at
     * the container of the latest build.
     */
    data class AvatarModel(
        var isEnabled: Boolean = true,
        var kind: AvatarKind = AvatarKind.Initials,  // Default to Initials kind
        var size: AvatarSize = AvatarSize.Medium,  // Default to Medium size
        var initials: String = "",
        var icon: Drawable? = null,
        var tintColor: Int? = 0x00000000,
        var parent: LinearLayout? = null,
        var picture: Drawable? = null,
        var contentDescription: String? = null,
        var dimenSize: Int =0,
        var avatarIconSize: Int =0,
        var textAppearance: Int =0,

        )

}
