/*
 * Builds a design-system button as a RelativeLayout that inflates button_layout and places one
 * generated child inside it: an AppCompatButton for text or default content, or an
 * AppCompatImageButton for an icon with no text. Settings from XML attributes and from setters are
 * kept in Model. ButtonPresenter reads Model through the ModelProvider interface, and Model also
 * holds the current child and container views. Setters that change structure update Model and then
 * call rebuild, which drops every child and runs inflateLayout again; lighter setters such as
 * state, loading, left icon or enabled update the current child in place. Clicks pass from the
 * child to this view, go on to any listener set by callers, and each one is reported to
 * EventTracker.
 */
package com.galsavik.ds.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import analytics.EventTracker
import analytics.EventType
import com.galsavik.ds.loader.spinner.Spinner
import com.galsavik.ds.loader.spinner.SpinnerAppearance
import com.galsavik.ds.loader.spinner.SpinnerSize
import com.caldebex.valvirix.R
import theme.ThemeColors
import tracking.Trackable
import tracking.TrackingEvent
import tracking.TrackingProps

class Button @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), ButtonPresenter.ModelProvider, View.OnClickListener, Trackable {


    /**
     * Mutable state shared with ButtonPresenter. The fields from kind to size hold settings. The
     * fields from view to mainLayout point at views from the latest inflate and are overwritten on
     * every rebuild, so references to them must not be kept across a rebuild. Because this is a
     * data class, equals and hashCode also compare those view references.
     */
    data class Model(
        var kind: ButtonType = ButtonType.Primary,

        var state: ButtonTone = ButtonTone.Normal,

        var isEnabled: Boolean = true,

        var text: String? = null,

        var fullWidth: Boolean = false,

        var isFromHeader: Boolean = false,

        var iconResId: Int? = null,

        var iconTint: Int? = null,

        var iconLeftResId: Int? = null,

        var loadingIcon: Drawable? = null,

        var loading: Boolean = false,

        var size: ButtonSize = ButtonSize.Medium,

        var view: View? = null,

        var parent: View? = null,

        var spinner: Spinner? = null,

        var iconStart: AppCompatImageView? = null,

        var iconEnd: AppCompatImageView? = null,

        var appCompatImageButtonLayout: FrameLayout? = null,

        var appCompatButtonLayout: LinearLayout? = null,

        var mainLayout: LinearLayout? = null,

        var contentDescription: String? = null,
    )

    /**
     * A single instance for the view's whole lifetime. It is handed out through ModelProvider, so
     * the presenter sees the same object this class updates.
     */
    override val model: Model = Model()

    /**
     * Tracking properties held as lambdas. onClick reads the map at click time, so entries added
     * after construction are included in what it passes on.
     */
    override val props: MutableMap<String, () -> String?> = mutableMapOf()

    /**
     * Assigned in init from getAccessibilityClassName, so it holds this class's fully qualified
     * name unless a caller replaces it.
     */
    override var trackingName: String

    /**
     * Read in init and recycled at the end of init, after the presenter has read it; it must not
     * be used after init.
     */
    private val typedArray = context.obtainStyledAttributes(
        attrs,
        R.styleable.Button
    )

    /**
     * Created before the init block runs, which lets init call readAttributes on it.
     */
    private val renderer = ButtonPresenter(this, context)

    /**
     * Each style list is indexed by kind: 0 for Primary (Contained), 1 for Secondary (Outlined)
     * and 2 for Tertiary (TextButton). applyPrimaryStyle, applySecondaryStyle and
     * applyTertiaryStyle rely on this order.
     */
    private val styles = listOf(
        R.style.Widget_Button_Contained,
        R.style.Widget_Button_Outlined,
        R.style.Widget_Button_TextButton,
    )

    private val smallStyles = listOf(
        R.style.Widget_Button_Contained_Small,
        R.style.Widget_Button_Outlined_Small,
        R.style.Widget_Button_TextButton_Small,
    )
    private val largeStyles = listOf(
        R.style.Widget_Button_Contained_Large,
        R.style.Widget_Button_Outlined_Large,
        R.style.Widget_Button_TextButton_Large,
    )

    /**
     * Icon-only styles for each size, using the same kind index. A Medium Primary icon button in a
     * header skips this list and uses its own header style.
     */
    private val iconStyles = listOf(
        R.style.Widget_Button_Contained_Icon,
        R.style.Widget_Button_Outlined_Icon,
        R.style.Widget_Button_TextButton_Icon,
    )

    private val iconSmallStyles = listOf(
        R.style.Widget_Button_Contained_IconSmall,
        R.style.Widget_Button_Outlined_IconSmall,
        R.style.Widget_Button_TextButton_IconSmall,
    )
    private val iconLargeStyles = listOf(
        R.style.Widget_Button_Contained_IconLarge,
        R.style.Widget_Button_Outlined_IconLarge,
        R.style.Widget_Button_TextButton_IconLarge,
    )

    /**
     * The order of steps matters. The click wrapper is installed first, then the attributes fill
     * model and parent is set. Next the presenter reads the same TypedArray before it is recycled,
     * and only then is the child built from the finished model.
     */
    init {
        // The cast succeeds because the override below returns a String.
        trackingName = this.accessibilityClassName as String
        isClickable = true
        isFocusable = true
        // This call goes through the override, which wraps it. Because the listener is the button
        // itself, dispatchClick runs onClick only once per click.
        setOnClickListener(this)
        // The attribute index i is matched against the R.styleable index constants. Every index
        // is visited, set in XML or not; an unset one reads the default given here.
        for (i in 0..<typedArray.length()) {
            when (i) {
                R.styleable.Button_buttonKind -> {
                    model.kind = ButtonType.fromCode(
                        typedArray.getInt(
                            i,
                            1
                        )
                    )
                }

                R.styleable.Button_android_text -> model.text = typedArray.getString(i)
                // A resource id of 0 means no icon and is stored as null, so isIconOnly sees null
                // rather than 0.
                R.styleable.Button_iconResId -> model.iconResId =
                    typedArray.getResourceId(i, 0).takeIf { it != 0 }

                R.styleable.Button_iconLeft -> model.iconLeftResId =
                    typedArray.getResourceId(i, 0).takeIf { it != 0 }

                R.styleable.Button_size -> model.size =
                    ButtonSize.fromCode(typedArray.getInt(i, 2))

                R.styleable.Button_fullWidth -> model.fullWidth = typedArray.getBoolean(i, false)
                R.styleable.Button_isFromHeader -> model.isFromHeader = typedArray.getBoolean(i, false)
                // Only an attribute that is present changes contentDescription. If it is present
                // but getString returns null, the fallback label is stored instead.
                R.styleable.Button_android_contentDescription -> if (typedArray.hasValue(i)) {
                    model.contentDescription = typedArray.getString(i) ?: " Button"
                }
            }
        }
        model.parent = this
        // This must run before recycle below, because a recycled TypedArray can no longer be read.
        renderer.readAttributes(typedArray)
        typedArray.recycle()
        // Needs a fully filled model, because inflateLayout picks the child type and its style
        // from text, icon, kind and size.
        inflateLayout()
    }

    /**
     * Overrides View.setId so the id also reaches the inner child through the presenter. Without a
     * call here, the child keeps the fixed id set in setupChildView.
     */
    override fun setId(id: Int) {
        super.setId(id)
        setButtonId(id)
    }

    private fun setButtonId(id: Int) {
        renderer.setViewId(id, model.view)
    }

    /**
     * Picks a pair of normal and pressed spinner drawables from kind and tone. Primary always uses
     * the pressed variant of its tone. Any other kind uses the pressed variant only when it is
     * Tertiary, so Secondary with Positive gets anim_spinner_positive_small for both. Tones other
     * than Destructive and Positive fall back to the normal Primary pair or to the secondary pair.
     * When nonGlobal is true it calls applyStateDrawables, when false applyStateDrawablesOnLayout;
     * labels are hidden first either way.
     */
    private fun setImageSpinner(nonGlobal: Boolean) {
        model.spinner?.hideLabels()
        if (model.kind == ButtonType.Primary) {
            when (model.state) {
                ButtonTone.Destructive -> {
                    if (nonGlobal) {
                        model.spinner?.applyStateDrawables(
                            R.drawable.anim_spinner_destructive_small,
                            R.drawable.anim_spinner_destructive_pressed_small
                        )
                    } else {
                        model.spinner?.applyStateDrawablesOnLayout(
                            R.drawable.anim_spinner_destructive_small,
                            R.drawable.anim_spinner_destructive_pressed_small
                        )
                    }
                }

                ButtonTone.Positive -> {
                    if (nonGlobal) {
                        model.spinner?.applyStateDrawables(
                            R.drawable.anim_spinner_positive_small,
                            R.drawable.anim_spinner_positive_pressed_small
                        )
                    } else {
                        model.spinner?.applyStateDrawablesOnLayout(
                            R.drawable.anim_spinner_positive_small,
                            R.drawable.anim_spinner_positive_pressed_small
                        )
                    }
                }

                else -> {
                    if (nonGlobal) {
                        model.spinner?.applyStateDrawables(
                            R.drawable.anim_spinner_normal_primary_small,
                            R.drawable.anim_spinner_normal_primary_pressed_small
                        )
                    } else {
                        model.spinner?.applyStateDrawablesOnLayout(
                            R.drawable.anim_spinner_normal_primary_small,
                            R.drawable.anim_spinner_normal_primary_pressed_small
                        )
                    }
                }
            }
        } else {
            val isTertiary = model.kind == ButtonType.Tertiary
            when (model.state) {
                ButtonTone.Destructive -> {
                    val pressedRes =
                        if (isTertiary) R.drawable.anim_spinner_destructive_pressed_small else R.drawable.anim_spinner_destructive_small
                    if (nonGlobal) {
                        model.spinner?.applyStateDrawables(
                            R.drawable.anim_spinner_destructive_small, pressedRes
                        )
                    } else {
                        model.spinner?.applyStateDrawablesOnLayout(
                            R.drawable.anim_spinner_destructive_small, pressedRes
                        )
                    }
                }

                ButtonTone.Positive -> {
                    val pressedRes =
                        if (isTertiary) R.drawable.anim_spinner_positive_pressed_small else R.drawable.anim_spinner_positive_small
                    if (nonGlobal) {
                        model.spinner?.applyStateDrawables(
                            R.drawable.anim_spinner_positive_small, pressedRes
                        )
                    } else {
                        model.spinner?.applyStateDrawablesOnLayout(
                            R.drawable.anim_spinner_positive_small, pressedRes
                        )
                    }
                }

                else -> {
                    val normalRes = R.drawable.anim_spinner_secondary_small
                    if (nonGlobal) {
                        model.spinner?.applyStateDrawables(
                            normalRes, normalRes
                        )
                    } else {
                        model.spinner?.applyStateDrawablesOnLayout(
                            normalRes, normalRes
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same kind-and-tone mapping as setImageSpinner, but applies it to the spinner
     * created for an icon-only button rather than model.spinner. It always goes through
     * applyStateDrawables and does not hide labels.
     */
    private fun setImageSpinnerForImageButton(spinner: Spinner) {
        if (model.kind == ButtonType.Primary) {
            when (model.state) {
                ButtonTone.Destructive -> {
                    spinner.applyStateDrawables(
                        R.drawable.anim_spinner_destructive_small,
                        R.drawable.anim_spinner_destructive_pressed_small
                    )
                }

                ButtonTone.Positive -> {
                    spinner.applyStateDrawables(
                        R.drawable.anim_spinner_positive_small,
                        R.drawable.anim_spinner_positive_pressed_small
                    )
                }

                else -> {
                    spinner.applyStateDrawables(
                        R.drawable.anim_spinner_normal_primary_small,
                        R.drawable.anim_spinner_normal_primary_pressed_small
                    )
                }
            }
        } else {
            val isTertiary = model.kind == ButtonType.Tertiary
            when (model.state) {
                ButtonTone.Destructive -> {
                    spinner.applyStateDrawables(
                        R.drawable.anim_spinner_destructive_small,
                        if (isTertiary) R.drawable.anim_spinner_destructive_pressed_small else R.drawable.anim_spinner_destructive_small
                    )
                }

                ButtonTone.Positive -> {
                    spinner.applyStateDrawables(
                        R.drawable.anim_spinner_positive_small,
                        if (isTertiary) R.drawable.anim_spinner_positive_pressed_small else R.drawable.anim_spinner_positive_small
                    )
                }

                else -> {
                    spinner.applyStateDrawables(
                        R.drawable.anim_spinner_secondary_small,
                        R.drawable.anim_spinner_secondary_small
                    )
                }
            }
        }
    }

    /**
     * Puts a newly created child into the matching container, which is cleared first. It then
     * refreshes everything that depends on that child: model.view, icons, padding, width, spinner,
     * loading and weights.
     */
    private fun setupChildView(view: View) {
        view.apply {
            // The child takes no clicks or focus of its own and mirrors the parent's drawable
            // state. Touches therefore land on this view and reach dispatchClick, while the child
            // still draws its pressed look.
            isClickable = false
            isFocusable = false
            isDuplicateParentStateEnabled = true
            // Clearing the state list animator removes any press or elevation animation the style
            // would otherwise supply.
            stateListAnimator = null
            // Every child gets the fixed id 1 here; a later setId passes the real id on through
            // the presenter.
            id = 1
            setPadding(0, 0, 0, 0)
        }

        // This spinner is separate from model.spinner in the layout. Both of its dimensions use
        // size_spacing_m, so it is square and sits centered in the FrameLayout.
        val spinner = Spinner(this.context).apply {
            val diameter =
                context.resources.getDimensionPixelOffset(R.dimen.size_spacing_m)
            val diameterOffset =
                context.resources.getDimensionPixelOffset(R.dimen.size_spacing_m)
            layoutParams = FrameLayout.LayoutParams(diameter, diameterOffset).apply {
                gravity = Gravity.CENTER
            }
            applyAppearance(SpinnerAppearance.NORMAL)
            applySize(SpinnerSize.SMALL)
            startSpinning()
        }

        // On the icon-only path, the spinner is added on top of the image button only when
        // model.loading is already true at build time. setLoading later does not add it here.
        if (isIconOnly()) {
            model.appCompatImageButtonLayout?.apply {
                removeAllViews()
                addView(view)
            }
            setImageSpinnerForImageButton(spinner)
            if (model.loading) {
                model.appCompatImageButtonLayout?.addView(spinner)
            }
            // Child 0 is the view that was just added, because the container was emptied above.
            model.view = model.appCompatImageButtonLayout?.getChildAt(0)
            applyPadding()
        } else {
            model.appCompatButtonLayout?.apply {
                removeAllViews()
                addView(view)
            }
            model.view = model.appCompatButtonLayout?.getChildAt(0)
            // On the text path, both icon ids are applied to the new child through the presenter,
            // so a text button can have icons as well as text.
            renderer.applyIconRight(model.iconResId, model.view)
            renderer.applyIconLeft(model.iconLeftResId, model.view)
            applyPadding()
        }

        // The outer layout's width follows fullWidth. Its existing params object is reused, so
        // only the width changes.
        val params = model.mainLayout?.layoutParams
        params?.width = if (model.fullWidth) ViewGroup.LayoutParams.MATCH_PARENT
        else ViewGroup.LayoutParams.WRAP_CONTENT
        model.mainLayout?.layoutParams = params

        // updateSpinnerVisibility reads model.view, so it must come after the assignment above.
        updateSpinnerVisibility()
        applyLoading(model.loading)
        setImageSpinner(false)
        updateLayoutParams()
    }

    fun getFullWidth(): Boolean = model.fullWidth

    fun getEnabled(): Boolean = model.isEnabled

    fun getButtonState(): ButtonTone = model.state

    /**
     * True only when there is an icon and the text is null or empty. Text with an icon counts as a
     * text button, and a button with neither becomes the default text button in inflateLayout.
     */
    fun isIconOnly(): Boolean = model.iconResId != null && model.text.isNullOrEmpty()
    fun hasText(): Boolean = !model.text.isNullOrEmpty()

    /**
     * Resolves an icon tint from a theme attribute chosen by kind and tone. For Normal, Primary
     * uses the inverse primary color, while Secondary and Tertiary use colorPrimary60. Destructive
     * uses the error color, and Positive or any other tone uses the success color.
     * ThemeColors.resolveColor returns a string that Color.parseColor turns into an int. For any
     * other kind no attribute is chosen, so iconTint keeps its previous value, and that value is
     * still passed to the presenter.
     */
    fun updateTint() {
        val context = this@Button.context
        val colorResId = when (model.kind) {
            ButtonType.Primary -> {
                when (model.state) {
                    ButtonTone.Normal -> R.attr.colorPrimaryInverse
                    ButtonTone.Destructive -> R.attr.colorFeedbackError80
                    else -> R.attr.colorFeedbackSuccess80
                }
            }

            ButtonType.Secondary, ButtonType.Tertiary -> {
                when (model.state) {
                    ButtonTone.Normal -> R.attr.colorPrimary60
                    ButtonTone.Destructive -> R.attr.colorFeedbackError80
                    else -> R.attr.colorFeedbackSuccess80
                }
            }

            else -> null
        }
        colorResId?.let { model.iconTint = Color.parseColor(ThemeColors.resolveColor(context, it)) }
        renderer.setIconTint(model.iconTint)
    }

    /**
     * Sets the weight of the text container inside mainLayout, replacing its params on each call.
     * When the button is not full width, the weight is 1. When it is full width, the weight is 1
     * only with a right icon or while loading, and 0 otherwise. For example, a full-width
     * text-only button that is not loading gets weight 0, so its container stays at its wrapped
     * size.
     */
    fun updateLayoutParams() {
        if (model.fullWidth) {
            val weight = if (model.iconResId != null || model.loading) 1f else 0f

            model.appCompatButtonLayout?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                weight
            )
        } else {
            model.appCompatButtonLayout?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
    }

    /**
     * Routes to the style method for the kind. A kind outside the three adds no child, which
     * leaves both containers empty.
     */
    fun applyKindStyle(isImageLayout: Boolean) {
        when (model.kind) {
            ButtonType.Primary -> applyPrimaryStyle(isImageLayout)

            ButtonType.Secondary -> applySecondaryStyle(isImageLayout)

            ButtonType.Tertiary -> applyTertiaryStyle(isImageLayout)

            else -> return
        }
    }

    /**
     * Does not touch model.loading; setLoading sets that value first and then calls this.
     */
    fun applyLoading(isLoading: Boolean) = renderer.setLoading(isLoading)

    /**
     * Primary uses index 0 of each list. For a Medium icon-only button, isFromHeader selects the
     * Contained header icon style; the other sizes ignore it. A size other than Small, Medium or
     * Large adds no child.
     */
    fun applyPrimaryStyle(isImageLayout: Boolean) {
        return when (model.size) {
            ButtonSize.Small -> {
                if (!isImageLayout) {
                    addTextButton(smallStyles[0])
                } else {
                    addIconButton(iconSmallStyles[0])
                }
                return
            }
            ButtonSize.Medium -> {
                if (!isImageLayout) {
                    addTextButton(styles[0])
                } else {
                    addIconButton(
                        if (model.isFromHeader) R.style.Widget_Button_Contained_Icon_Header else iconStyles[0])
                }
                return
            }
            ButtonSize.Large -> {
                if (!isImageLayout) {
                    addTextButton(largeStyles[0])
                } else {
                    addIconButton(iconLargeStyles[0])
                }
                return
            }
            else -> return
        }

    }

    /**
     * Secondary uses index 1, the Outlined styles, and has no header variant.
     */
    fun applySecondaryStyle(isImageLayout: Boolean) {
        return when (model.size) {
            ButtonSize.Small -> {
                if (!isImageLayout) {
                    addTextButton(smallStyles[1])
                } else {
                    addIconButton(iconSmallStyles[1])
                }
                return
            }
            ButtonSize.Medium -> {
                if (!isImageLayout) {
                    addTextButton(styles[1])
                } else {
                    addIconButton(iconStyles[1])
                }
                return
            }
            ButtonSize.Large -> {
                if (!isImageLayout) {
                    addTextButton(largeStyles[1])
                } else {
                    addIconButton(iconLargeStyles[1])
                }
                return
            }
            else -> return
        }
    }

    /**
     * Tertiary uses index 2, the TextButton styles.
     */
    fun applyTertiaryStyle(isImageLayout: Boolean) {
        return when (model.size) {
            ButtonSize.Small -> {
                if (!isImageLayout) {
                    addTextButton(smallStyles[2])
                } else {
                    addIconButton(iconSmallStyles[2])
                }
                return
            }

            ButtonSize.Medium -> {
                if (!isImageLayout) {
                    addTextButton(styles[2])
                } else {
                    addIconButton(iconStyles[2])
                }
                return
            }

            ButtonSize.Large -> {
                if (!isImageLayout) {
                    addTextButton(largeStyles[2])
                } else {
                    addIconButton(iconLargeStyles[2])
                }
                return
            }

            else -> return
        }
    }




    /**
     * Inflates button_layout with this view as parent and attaches it, so root is this view and
     * the lookups below refresh every view reference in model. It then picks the child. Non-empty
     * text gives a styled text button even when there is also an icon. An icon with no text gives
     * an image button. With neither, the result is the default text button from styles.first(),
     * whatever the kind and size. rebuild clears this view before calling this, so only one
     * inflated layout is present at a time.
     */
    fun inflateLayout() {
        val root = LayoutInflater.from(context).inflate(R.layout.button_layout, this)
        model.mainLayout = root.findViewById(R.id.buttonLayout)
        model.spinner = root.findViewById(R.id.buttonSpinner)
        model.iconStart = root.findViewById(R.id.ivStart)
        model.iconEnd = root.findViewById(R.id.ivEnd)
        model.appCompatButtonLayout = root.findViewById(R.id.abButtonLayout)
        model.appCompatImageButtonLayout = root.findViewById(R.id.abIconLayout)

        when {
            hasText() -> {
                updateViewVisibility(true)
                applyKindStyle(false)
            }

            isIconOnly() -> {
                updateViewVisibility(false)
                applyKindStyle(true)
            }

            else -> {
                updateViewVisibility(true)
                addDefaultTextButton()
            }
        }
    }

    /**
     * The style resource is used as the wrapper's theme and is also passed as the third
     * constructor argument. setupChildView runs before setButton, so model.view already points at
     * this child when the presenter receives it.
     */
    fun addTextButton(resId: Int) {
        val contextThemeWrapper = ContextThemeWrapper(context, resId)
        val child = AppCompatButton(contextThemeWrapper, null, resId)
        setupChildView(child)
        renderer.setButton(child)
    }

    fun addDefaultTextButton() = addTextButton(styles.first())

    /**
     * Unlike addTextButton, this does not give the child to the presenter through setButton.
     * Instead it resolves the tint and applies the right icon id to model.view, which
     * setupChildView has just set to this image button.
     */
    fun addIconButton(resId: Int) {
        val contextThemeWrapper = ContextThemeWrapper(context, resId)
        val child = AppCompatImageButton(contextThemeWrapper, null, resId)

        setupChildView(child)
        updateTint()
        renderer.updateIconRight(model.iconResId, model.view)
    }

    /**
     * The child is never clickable, so this view's isClickable decides whether clicks are taken.
     * The presenter receives the flag together with the current child.
     */
    fun setEnabledState(isEnabled: Boolean) {
        model.isEnabled = isEnabled
        this.isClickable = isEnabled
        renderer.applyEnabledState(isEnabled, model.view)
    }

    /**
     * Throws away every child, including all views referenced from model, and builds again from
     * the current model. It is used after changes that can alter the child type or its style.
     */
    fun rebuild() {
        this.removeAllViews()
        inflateLayout()
    }

    /**
     * When needToRebuild is false only the model changes. Callers can then batch several changes
     * into one rebuild, for example setSize(Large, false) followed by setFullWidth(true).
     */
    fun setFullWidth(isFullWidth: Boolean, needToRebuild: Boolean = true) {
        model.fullWidth = isFullWidth
        if (needToRebuild) rebuild()
    }

    /**
     * Does not rebuild. A text button gets its type reapplied and its spinner drawables and
     * visibility refreshed. Any other child, such as the image button, gets a new tint and has its
     * icon applied again.
     */
    fun setButtonState(state: ButtonTone) {
        model.state = state
        if (model.view is AppCompatButton) {
            renderer.applyType()
            setImageSpinner(true)
            updateSpinnerVisibility()
        } else {
            updateTint()
            renderer.applyType()
            renderer.applyIconRight(model.iconResId, model.view)
        }
    }

    /**
     * This overloads View.setContentDescription with a String parameter rather than overriding it.
     * A call made through a CharSequence therefore reaches View's own version and skips the model
     * and the presenter.
     */
    fun setContentDescription(description: String) {
        model.contentDescription = description
        renderer.updateContentDescription()
    }

    /**
     * Always rebuilds, because isFromHeader only takes effect when applyPrimaryStyle chooses a
     * style.
     */
    fun setFromHeader(fromHeader: Boolean) {
        model.isFromHeader = fromHeader
        renderer.setFromHeader(fromHeader)
        rebuild()
    }

    /**
     * With text present, the icon is applied to the existing child in place. Without text the
     * child type may change between image button and default text button, so the view is rebuilt;
     * for example, setIcon(null) on an icon-only button rebuilds it as the default text button.
     */
    fun setIcon(@DrawableRes resId: Int?) {
        model.iconResId = resId
        if (!model.text.isNullOrEmpty()) {
            renderer.applyIconRight(model.iconResId, model.view)
            updateLayoutParams()
        } else {
            rebuild()
        }
    }

    /**
     * Never rebuilds, so it does not change the child type even when the button has no text.
     */
    fun setIconLeft(@DrawableRes resId: Int?) {
        model.iconLeftResId = resId
        renderer.applyIconLeft(model.iconLeftResId, model.view)
        updateLayoutParams()
    }

    /**
     * Kind selects the style list index, which is only read while building, so a rebuild is
     * needed.
     */
    fun setKind(kind: ButtonType) {
        model.kind = kind
        rebuild()
    }

    /**
     * Does not rebuild. The weight update lets a full-width button's text container take weight 1
     * while it is loading.
     */
    fun setLoading(isLoading: Boolean) {
        model.loading = isLoading
        applyLoading(isLoading)
        updateLayoutParams()
    }

    /**
     * Every listener, including the one installed in init, is wrapped so that dispatchClick runs.
     * A later call replaces the earlier wrapper, so only the most recent listener is forwarded to,
     * but every click is still tracked. Passing null leaves only the tracking.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener {
            dispatchClick(l, this, it)
        }
    }

    /**
     * The text is trimmed before it is stored, so "  Save " becomes "Save" and a blank string
     * becomes empty. It rebuilds when the current child is not an AppCompatButton, as when going
     * from icon-only to text, or when the new text is null or empty, because in both cases the
     * child type can change.
     */
    fun setText(text: String?) {
        model.text = text?.trim()
        renderer.updateText()
        if (model.view !is AppCompatButton || model.text.isNullOrEmpty()) {
            rebuild()
        }
    }

    /**
     * Sets icon sizes and mainLayout padding from the size and the icon-only state. Small uses
     * size_spacing_base for icons; padding is size_spacing_xxs on all sides when icon-only, and
     * otherwise base horizontally and xxs vertically. Medium uses size_spacing_m for icons;
     * padding is size_spacing_s all around when icon-only, and otherwise base horizontally and s
     * vertically. Large uses m for icons; padding is m all around when icon-only, and otherwise m
     * horizontally and base vertically. Any other size changes nothing.
     */
    fun applyPadding() {
        val xsPadding = resources.getDimensionPixelSize(R.dimen.size_spacing_base)
        val xsPaddingZero = resources.getDimensionPixelSize(R.dimen.size_spacing_xxs)
        val sPaddingSmall = resources.getDimensionPixelSize(R.dimen.size_spacing_s)
        val mPadding = resources.getDimensionPixelSize(R.dimen.size_spacing_m)

        when (model.size) {
            ButtonSize.Small -> {
                setIconSize(model.iconStart, xsPadding, xsPadding)
                setIconSize(model.iconEnd, xsPadding, xsPadding)

                if (isIconOnly()) model.mainLayout?.setPadding(
                    xsPaddingZero,
                    xsPaddingZero,
                    xsPaddingZero,
                    xsPaddingZero
                )
                else
                    model.mainLayout?.setPadding(xsPadding, xsPaddingZero, xsPadding, xsPaddingZero)
            }

            ButtonSize.Medium -> {
                setIconSize(model.iconStart, mPadding, mPadding)
                setIconSize(model.iconEnd, mPadding, mPadding)
                if (isIconOnly()) model.mainLayout?.setPadding(
                    sPaddingSmall,
                    sPaddingSmall,
                    sPaddingSmall,
                    sPaddingSmall
                )
                else model.mainLayout?.setPadding(xsPadding, sPaddingSmall, xsPadding, sPaddingSmall)
            }

            ButtonSize.Large -> {
                setIconSize(model.iconStart, mPadding, mPadding)
                setIconSize(model.iconEnd, mPadding, mPadding)

                if (isIconOnly()) model.mainLayout?.setPadding(
                    mPadding,
                    mPadding,
                    mPadding,
                    mPadding
                )
                else model.mainLayout?.setPadding(mPadding, xsPadding, mPadding, xsPadding)
            }

            else -> Unit
        }
    }

    /**
     * Changes the existing layout params in place and assigns them back, so the view requests a
     * new layout. A null icon leaves everything unchanged.
     */
    fun setIconSize(icon: AppCompatImageView?, width: Int, height: Int) {
        val lp = icon?.layoutParams
        lp?.width = width
        lp?.height = height
        icon?.layoutParams = lp
    }

    /**
     * Follows the same batching rule as setFullWidth.
     */
    fun setSize(size: ButtonSize, needToRebuild: Boolean = true) {
        model.size = size
        if (needToRebuild) rebuild()
    }

    /**
     * The layout spinner is shown only for a text button that is loading. Icon-only buttons use
     * the separate spinner added in setupChildView.
     */
    fun updateSpinnerVisibility() {
        if (model.loading && model.view is AppCompatButton) model.spinner?.visibility = VISIBLE
        else model.spinner?.visibility = GONE
    }

    /**
     * Starts from a clean state, with both icons and the layout spinner hidden and exactly one of
     * the two containers visible. Later steps in setupChildView may show the spinner again.
     */
    fun updateViewVisibility(isTextButton: Boolean) {
        model.iconEnd?.visibility = GONE
        model.iconStart?.visibility = GONE
        model.spinner?.visibility = GONE

        model.appCompatButtonLayout?.visibility = if (isTextButton) VISIBLE else GONE
        model.appCompatImageButtonLayout?.visibility = if (!isTextButton) VISIBLE else GONE
    }

    /**
     * This is also the source of the default trackingName set in init.
     */
    override fun getAccessibilityClassName(): CharSequence {
       return Button::class.java.name
    }

    /**
     * Sends one Click event built from the current trackingName and from the props map, collected
     * against this view.
     */
    override fun onClick(view: View) {
        EventTracker.getInstance()
            .track(TrackingEvent(EventType.Click, trackingName, TrackingProps.from(props).collect(this)))
    }

    /**
     * Labels the click action with model.contentDescription, which stays null unless it was set
     * from XML or through setContentDescription.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val actionClick = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK,
            model.contentDescription
        )
        info?.addAction(actionClick)
    }

    /**
     * After RelativeLayout's own pass, each child that is not gone is measured again with exact
     * specs equal to this view's measured size. measureChild still combines those specs with the
     * child's layout params, so a match_parent child ends up exactly this size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.measureChildren(
            MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(this.measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    companion object {
        /**
         * First calls the caller's listener, unless that listener is the button itself, and then
         * always tracks through the button's onClick; both calls receive the button. With the
         * listener set in init, l is the button, so onClick runs only once. With an outside
         * listener, each click first runs the caller's callback and then produces one tracking
         * event.
         */
        private fun dispatchClick(
            l: View.OnClickListener?,
            button: Button,
            view: View
        ) {
            if (l !== button) l?.onClick(button)
            button.onClick(button)
        }


    }

}
