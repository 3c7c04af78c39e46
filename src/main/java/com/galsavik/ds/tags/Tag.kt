/*
 * Implements a pill-shaped tag view whose look is rebuilt from one Model holding text, enabled,
 * active and kind. Every state change ends in refresh(): styled attributes read at construction,
 * style property setters, public setters and touches all lead there. refresh() re-applies text,
 * padding, text colour, background and, for FILTER tags only, a tinted end icon. NORMAL tags draw
 * a plain rounded rectangle and leave touches to the base TextView, while enabled TOGGLE and
 * FILTER tags flip their active state on touch and crossfade between inactive and active
 * backgrounds. Height is fixed to the tag_height dimension, and text is trimmed and kept to one
 * ellipsized line.
 */
package com.galsavik.ds.tags

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import theme.pickColor

/**
 * TAG
 *
 * tag is a UI component used to display metadata for an entity or as filters that allow user to select items from a group
 */
class Tag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Live state the view renders from; getModel() hands out this same instance, so edits made
     * through it show only after the next refresh().
     */
    data class Model(
        var text: String? = null,
        var enabled: Boolean = true,
        var active: Boolean = true,
        var kind: TagKind = TagKind.NORMAL
    )

    /**
     * Each style property below runs refresh() when assigned, so initDefaults() redraws once per
     * assignment; the initial values in these declarations do not go through the setters.
     */
    private var tagInactiveBackGroundColor: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var tagActiveBackgroundColor: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var tagInactiveTextColor: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var tagActiveTextColor: Int = 0
    set(value) {
        field = value
        refresh()
    }
    /**
     * When true, an ACTION_UP on the end icon toggles model.active; initDefaults() sets it to
     * true.
     */
    private var tagActive: Boolean = false
    set(value) {
        field = value
        refresh()
    }
    private var cornerRadius: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var inactiveStrokeSize: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var inactiveStrokeColor: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var activeStrokeColor: Int = 0
    set(value) {
        field = value
        refresh()
    }
    private var activeStrokeSize: Int = 0
    set(value) {
        field = value
        refresh()
    }

    /**
     * Assigned in initDefaults(), which the init block runs, and read by setEnable() for its alpha
     * animation.
     */
    lateinit var easingToken: Interpolator
    /**
     * Used both as the alpha animation length in setEnable() and as the crossfade length in
     * applyBackground().
     */
    var durationToken: Int = resources.getInteger(R.integer.transition_duration_slow)

    /**
     * When true, a tap outside the end icon toggles the active state and ACTION_DOWN is consumed;
     * setActive(false) also takes effect only while this is true.
     */
    private var tagSelectableWithoutIcon: Boolean = true
    set(value) {
        field = value
        refresh()
    }

    private val model = Model()

    // Active state used by the last background crossfade.
    private var fadeActive: Boolean? = null

    init {

        // Reads text, kind, active and enabled from XML; a missing tagKind falls back to code 1,
        // which TagKind.fromCode maps to NORMAL. The typed array is recycled before the defaults
        // are applied.
        with(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.Tag,
            )
        ) {


            model.text = this.getString(R.styleable.Tag_android_text)

            model.kind = TagKind.fromCode(this.getInt(R.styleable.Tag_tagKind, 1))

            model.active = this.getBoolean(R.styleable.Tag_tagActive, false)

            model.enabled = this.getBoolean(R.styleable.Tag_android_enabled, true)

            recycle()
        }


        // Each colour, size and flag assigned in initDefaults() already refreshes the view; the
        // refresh() after it re-applies the final state over anything the text appearance set.
        initDefaults()
        refresh()

        // Long text is cut with an end ellipsis instead of growing the fixed-height tag.
        this.setSingleLine()
        this.ellipsize = TextUtils.TruncateAt.END


    }


    /**
     * Re-applies every visual from model and the style fields in a fixed order. A null model.text
     * shows the literal placeholder. Non-FILTER kinds have all compound drawables cleared, which
     * also removes the end icon the touch logic looks for.
     */
    private fun refresh() {
        text = model.text ?: "Tag"
        applyPadding()
        applyTextColor()
        applyBackground()
        if (model.kind == TagKind.FILTER) applyIcon()
        else setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Trims every text set, including the text refresh() pushes, so "  Sale " is shown as "Sale".
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.trim(), type)
    }

    fun getModel(): Model {
        return model
    }

    fun getOnSelectClickListener(): OnSelectClickListener? {
        return null
    }



    /**
     * Keeps the width TextView measured for the text but forces the height to the tag_height
     * dimension, whatever the height spec allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measuredWidth,
            context.resources.getDimensionPixelSize(R.dimen.tag_height)
        )
    }

    /**
     * A null event goes straight to the base class. For enabled TOGGLE and FILTER tags, DOWN and
     * UP are hit-tested against the end icon. DOWN on the icon is consumed; UP on it toggles
     * model.active when tagActive is set and returns false. Elsewhere, when
     * tagSelectableWithoutIcon is true, DOWN is consumed and UP toggles the state before the base
     * class runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event ?: return super.onTouchEvent(event)

        // if tag type is default then no touch interaction available.
        if (model.kind != TagKind.NORMAL && model.enabled) {

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A touch on the right drawable is cancelled and consumed here.
                    val x: Int = event.x.toInt()
                    val y: Int = event.y.toInt()
                    // Index 2 of the relative drawables is the end drawable, where applyIcon()
                    // puts the icon.
                    val drawable = compoundDrawablesRelative[2]

                    if (drawable != null) {
                        val innerArea: Rect = drawable.getBounds()
                        // Roughly one dp in pixels, rounded: at density 3.0 it is (3.5).toInt() =
                        // 3.
                        val buffer = (resources.displayMetrics.density + 0.5).toInt()
                        // The drawable's own bounds start at 0,0, so the touch is turned into an
                        // offset from the icon's left edge, which sits inside the end padding. A
                        // touch up to a buffer before that edge still counts.
                        val iconLeft = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) paddingLeft
                        else this.width - paddingRight - innerArea.width()
                        // Example in LTR: width 200, paddingRight 16 and a 24 px icon give
                        // iconLeft 160. x 170 gives dx 10, inside 0..24; x 158 gives dx -2, raised
                        // by a buffer of 3 to 1, still a hit.
                        var dx = x - iconLeft
                        if (dx <= 0) {
                            dx += buffer
                        }
                        // The vertical check is measured from the icon's top, which is centred
                        // between the top and bottom padding. A touch up to a buffer above it
                        // still counts.
                        var dy = y - (this.height + paddingTop - paddingBottom - innerArea.height()) / 2
                        if (dy <= 0) {
                            dy += buffer
                        }
                        // Rect.contains is true for left <= dx < right and top <= dy < bottom, and
                        // bounds set with intrinsic size start at 0,0.
                        val drawableHit = innerArea.contains(dx, dy)
                        if (drawableHit) {
                            // if hit right drawable then disable the touch event for parent and return true
                            // which blocks the action
                            event.action = MotionEvent.ACTION_CANCEL
                            return true
                        }
                    }
                    // Returning true claims the gesture, so the matching ACTION_UP is delivered to
                    // this view.
                    if (tagSelectableWithoutIcon) {
                        return true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Used this block only to update the UI
                    val x: Int = event.x.toInt()
                    val y: Int = event.y.toInt()
                    // Same icon hit test as on ACTION_DOWN; both blocks must change together so
                    // DOWN and UP agree on what counts as the icon.
                    val drawable = compoundDrawablesRelative[2]

                    if (drawable != null) {
                        val innerArea: Rect = drawable.getBounds()
                        val buffer = (resources.displayMetrics.density + 0.5).toInt()
                        val iconLeft = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) paddingLeft
                        else this.width - paddingRight - innerArea.width()
                        var dx = x - iconLeft
                        if (dx <= 0) {
                            dx += buffer
                        }
                        var dy = y - (this.height + paddingTop - paddingBottom - innerArea.height()) / 2
                        if (dy <= 0) {
                            dy += buffer
                        }
                        val drawableHit = innerArea.contains(dx, dy)
                        if (drawableHit) {
                            // if hit right drawable and tagActive is true then toggle the model's active state
                            if (tagActive) {
                                model.active = !model.active
                            }
                            // Redraws even when tagActive is false, then returns without calling
                            // the base class, so an icon tap is not handled as a click.
                            refresh()
                            event.action = MotionEvent.ACTION_CANCEL
                            return false
                        }
                    }

                    if (tagSelectableWithoutIcon) {
                        // a touch anywhere apart from the right drawable toggles the active state
                        model.active = !model.active
                        refresh()
                    }
                }
            }
        }
        // Anything not returned above, including every event for NORMAL or disabled tags, gets the
        // standard TextView handling.
        return super.onTouchEvent(event)
    }

    /**
     * Turning the tag on always applies; turning it off is ignored unless tagSelectableWithoutIcon
     * is true. Either way the change skips the touch rules and redraws at once.
     */
    fun setActive(active: Boolean) {
        if (!active) {
            if (!tagSelectableWithoutIcon) return
        }
        model.active = active
        refresh()
    }

    /**
     * Whatever value callers pass, the gap between text and icon stays the size_spacing_xxs
     * dimension.
     */
    override fun setCompoundDrawablePadding(pad: Int) {
        super.setCompoundDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.size_spacing_xxs))
    }

    /**
     * Fades alpha between 0.3 and 1.0 with the easing and duration tokens, and each end listener
     * pins the final alpha. model.enabled gates touch toggling in onTouchEvent; refresh() is not
     * called, so colours stay as they are.
     */
    fun setEnable(enable: Boolean) {
        if (enable) {
            this.isEnabled = enable
            val animator = ObjectAnimator.ofFloat(this, "alpha", 0.3f, 1.0f)
            animator.interpolator = easingToken
            animator.duration = durationToken.toLong()
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@Tag.alpha = 1.0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        } else {
            this.isEnabled = enable
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.3f)
            animator.interpolator = easingToken
            animator.duration = durationToken.toLong()
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@Tag.alpha = 0.3f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        model.enabled = enable
    }

    /**
     * Changing kind resets the tag to inactive before redrawing, so a FILTER tag starts with the
     * unselected icon.
     */
    fun setKind(kind: TagKind) {
        model.kind = kind
        model.active = false
        refresh()
    }


    fun setOnSelectClickListener(onSelectClickListener: OnSelectClickListener?) {
    }


    /**
     * Whatever values callers pass, padding becomes size_spacing_s at start and end and
     * size_spacing_xxs at top and bottom, with centred text.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        this.gravity = Gravity.CENTER
        this.gravity = Gravity.CENTER
        val paddingStart = context.resources.getDimensionPixelSize(R.dimen.size_spacing_s)
        val paddingEnd = context.resources.getDimensionPixelSize(R.dimen.size_spacing_s)
        val paddingTB = context.resources.getDimensionPixelSize(R.dimen.size_spacing_xxs)
        this.setPaddingRelative(paddingStart, paddingTB, paddingEnd, paddingTB)
        setCompoundDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.size_spacing_xxs))
    }

    /**
     * Stores the raw text in the model; trimming happens when refresh() passes it to
     * setText(CharSequence, BufferType).
     */
    fun setText(text: String?) {
        model.text = text
        refresh()
    }


    /**
     * Builds rounded rectangles with all eight radii equal to cornerRadius. With the default of
     * half of tag_height, e.g. 32 px height giving 16, the ends become semicircles. Stroke width
     * follows the current state, so with defaults an active tag draws both layers with width 0.
     */
    fun applyBackground() {

        val cr = cornerRadius.toFloat()
        val cornerRadius = floatArrayOf(cr, cr, cr, cr, cr, cr, cr, cr)

        var strokeColor = inactiveStrokeColor
        var strokeSize = inactiveStrokeSize
        var backgroundColor = tagInactiveBackGroundColor
        if (model.active) {
            strokeColor = activeStrokeColor
            strokeSize = activeStrokeSize
            backgroundColor = tagActiveBackgroundColor
        }

        // NORMAL tags swap backgrounds at once with no transition.
        when (model.kind) {
            TagKind.NORMAL -> {
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadii = cornerRadius
                shape.setColor(backgroundColor)
                shape.setStroke(strokeSize, strokeColor)
                background = shape
            }
            else -> {
                // Toggle and filter tags crossfade from the previous state's look (layer 0) to the
                // new one (layer 1). When the active state has not changed, layer 1 is shown
                // without a fade.
                val drawables = arrayOfNulls<Drawable>(2)
                // changed is true on the first call because fadeActive starts null, so the first
                // styled refresh of a TOGGLE or FILTER tag fades in from layer 0.
                val changed = fadeActive != model.active
                fadeActive = model.active
                // Layers are swapped between the two branches so layer 0 is the previous look and
                // layer 1 the new one.
                if (model.active) {
                    val shape = GradientDrawable()
                    shape.shape = GradientDrawable.RECTANGLE
                    shape.cornerRadii = cornerRadius
                    shape.setColor(tagInactiveBackGroundColor)
                    shape.setStroke(strokeSize, inactiveStrokeColor)
                    drawables[0] = shape

                    val shape1 = GradientDrawable()
                    shape1.shape = GradientDrawable.RECTANGLE
                    shape1.cornerRadii = cornerRadius
                    shape1.setColor(tagActiveBackgroundColor)
                    shape1.setStroke(strokeSize, activeStrokeColor)
                    drawables[1] = shape1

                    val td = TransitionDrawable(drawables)
                    background = if (changed) td else drawables[1]
                    td.isCrossFadeEnabled = true
                    td.startTransition(durationToken)
                } else {
                    val shape = GradientDrawable()
                    shape.shape = GradientDrawable.RECTANGLE
                    shape.cornerRadii = cornerRadius
                    shape.setColor(tagActiveBackgroundColor)
                    shape.setStroke(strokeSize, activeStrokeColor)
                    drawables[0] = shape

                    val shape1 = GradientDrawable()
                    shape1.shape = GradientDrawable.RECTANGLE
                    shape1.cornerRadii = cornerRadius
                    shape1.setColor(tagInactiveBackGroundColor)
                    shape1.setStroke(strokeSize, inactiveStrokeColor)
                    drawables[1] = shape1

                    val td = TransitionDrawable(drawables)
                    background = if (changed) td else drawables[1]
                    td.isCrossFadeEnabled = true
                    td.startTransition(durationToken)
                }
            }
        }
    }

    /**
     * Applied on every refresh, so the spacing matches setPadding() and stays fixed.
     */
    fun applyPadding() {
        this.gravity = Gravity.CENTER
        val paddingStart = context.resources.getDimensionPixelSize(R.dimen.size_spacing_s)
        val paddingEnd = context.resources.getDimensionPixelSize(R.dimen.size_spacing_s)
        val paddingTB = context.resources.getDimensionPixelSize(R.dimen.size_spacing_xxs)
        this.setPaddingRelative(paddingStart, paddingTB, paddingEnd, paddingTB)
        setCompoundDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.size_spacing_xxs))
    }

    /**
     * Picks the selected or unselected icon by model.active and tints it with the matching text
     * colour using SRC_IN, so the glyph keeps its shape but takes that colour. mutate() keeps the
     * tint from reaching other users of the same drawable resource. BlendModeColorFilter needs API
     * 29, hence the PorterDuff path. A resource that cannot be loaded gives null and no end icon.
     */
    fun createIcon(): Drawable? {
        if (model.active) {
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_tag_selected)
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.mutate().colorFilter =
                        BlendModeColorFilter(
                            tagActiveTextColor,
                            BlendMode.SRC_IN
                        )
                } else {
                    drawable.mutate().setColorFilter(
                        tagActiveTextColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                return null
            }
            return drawable
        } else {
            val drawable: Drawable? =
                ContextCompat.getDrawable(context, R.drawable.ic_tag_unselected)
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.mutate().colorFilter =
                        BlendModeColorFilter(
                            tagInactiveTextColor,
                            BlendMode.SRC_IN
                        )
                } else {
                    drawable.mutate().setColorFilter(
                        tagInactiveTextColor,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                return null
            }
            return drawable
        }
    }

    /**
     * Sets the icon as the relative end drawable at its intrinsic size; onTouchEvent reads it back
     * from index 2 and relies on those 0-based bounds.
     */
    fun applyIcon() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null, createIcon(), null
        )
    }

    /**
     * Text and icon use the same state colour, so both change together on toggle.
     */
    fun applyTextColor() {
        setTextColor(if (model.active) tagActiveTextColor else tagInactiveTextColor)
    }

    /**
     * Loads the interpolator and all colours and sizes. Theme colours come from pickColor as
     * strings, which Color.parseColor turns into ints; it throws IllegalArgumentException for a
     * string it cannot parse.
     */
    fun initDefaults() {
        context ?: return


        easingToken =
            AnimationUtils.loadInterpolator(context, R.interpolator.interpolator_ease_quick)

        tagActive = true

        tagInactiveBackGroundColor = ContextCompat.getColor(context, android.R.color.transparent)

        tagActiveBackgroundColor = Color.parseColor(context.pickColor(R.attr.colorSparkle20))
        tagInactiveTextColor = Color.parseColor(context.pickColor(R.attr.colorPrimaryGrey100))
        tagActiveTextColor = Color.parseColor(context.pickColor(R.attr.colorSparkle80))

        cornerRadius = resources.getDimensionPixelSize(R.dimen.tag_height) / 2

        // Inactive border is half the stroke_size dimension; active tags draw no border (size 0,
        // transparent).
        inactiveStrokeSize = resources.getDimensionPixelSize(R.dimen.stroke_size) / 2
        inactiveStrokeColor = Color.parseColor(context.pickColor(R.attr.colorPrimaryGrey80))
        activeStrokeSize = 0
        activeStrokeColor = ContextCompat.getColor(context, android.R.color.transparent)
        // Applied last; any text colour this style sets is overwritten by the refresh() that
        // follows in the init block.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Body_S)
    }


    interface OnSelectClickListener

    companion object {

    }
}
