/*
 * Implements a loading-spinner view that plays a looping animated vector drawable, with an
 * optional text label to the right of it or below it. The init block reads appearance, size, label
 * position, label text and spinning from XML into one mutable AttributeModel. It then waits for
 * the first global layout and pushes each value through the apply methods. applySize calls
 * applyAppearance and applyLabelPosition, and applyLabelPosition calls applyLabel, so changing the
 * size also refreshes the drawable, the label and the constraints. Looping works by restarting the
 * drawable, posted to the image view, from its own onAnimationEnd callback.
 */
package com.galsavik.ds.loader.spinner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.galsavik.ds.loader.spinner.SpinnerAppearance.NORMAL
import com.galsavik.ds.loader.spinner.SpinnerAppearance.VIBRANT
import com.galsavik.ds.loader.spinner.SpinnerLabelPosition.BOTTOM
import com.galsavik.ds.loader.spinner.SpinnerLabelPosition.RIGHT
import com.galsavik.ds.loader.spinner.SpinnerSize.MEDIUM
import com.galsavik.ds.loader.spinner.SpinnerSize.SMALL
import databinding.SpinnerBinding
import com.caldebex.valvirix.R
import theme.themeColor

/**
 * Every public setter writes the new value into the shared attributes model before rebuilding the
 * views. The getters therefore report the last requested value, even when it is null.
 */
class Spinner(context: Context, attributes: AttributeSet? = null) :
    ConstraintLayout(context, attributes) {

    /**
     * Holds the current animated drawable created by applyAppearance. startSpinning and
     * stopSpinning act only on this drawable, not on images set through setSpinnerImage or the
     * state-drawable methods.
     */
    private var spinnerDrawable: AnimatedVectorDrawableCompat? = null
    /**
     * Holds the restart-on-end callback of spinnerDrawable. It is kept so that startSpinning can
     * register it again after stopSpinning has cleared all callbacks.
     */
    private var animationCallback: Animatable2Compat.AnimationCallback? = null
    private val binding: SpinnerBinding
    private val attributes: AttributeModel

    /**
     * Mutable record of the last requested settings, shared by all apply methods. Every
     * constructor argument is passed in explicitly from XML, so the defaults written here are not
     * the ones a view inflated from XML starts with.
     */
    internal data class AttributeModel(
        var appearance: SpinnerAppearance? = NORMAL,
        var size: SpinnerSize? = SMALL,
        var labelPosition: SpinnerLabelPosition? = BOTTOM,
        var label: String? = null,
        var spinning: Boolean = false
    )

    init {
        /**
         * The styled attributes must be read fully before recycle is called.
         */
        val attributesFromXml = context.obtainStyledAttributes(attributes, R.styleable.Spinner)

        /**
         * Values missing from XML fall back to NORMAL appearance, MEDIUM size, RIGHT label
         * position, an empty label and spinning true.
         */
        val appearance = SpinnerAppearance.fromId(
            attributesFromXml.getInt(
                R.styleable.Spinner_spinnerAppearance,
                NORMAL.id,
            ),
        )
        val size = SpinnerSize.fromId(
            attributesFromXml.getInt(
                R.styleable.Spinner_spinnerSize,
                MEDIUM.id,
            ),
        )
        val labelPosition = SpinnerLabelPosition.fromId(
            attributesFromXml.getInt(
                R.styleable.Spinner_spinnerLabelPosition,
                RIGHT.id,
            ),
        )
        /**
         * A missing label becomes the empty string, which applyLabel treats as "hide both labels".
         */
        val label = attributesFromXml.getString(R.styleable.Spinner_spinnerLabel) ?: ""
        val spinning = attributesFromXml.getBoolean(R.styleable.Spinner_spinnerSpinning, true)

        this.attributes = AttributeModel(appearance, size, labelPosition, label, spinning)
        attributesFromXml.recycle()

        /**
         * Inflates with attachToRoot true, so the spinner image and both label views become direct
         * children of this ConstraintLayout. applyLabelPosition depends on that when it clones and
         * applies constraints.
         */
        binding = SpinnerBinding.inflate(LayoutInflater.from(context), this, true)
        /**
         * The initial values are applied on the first global layout, once the inflated children
         * are attached. The listener removes itself at the end, so this block runs only once per
         * view.
         */
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Every call passes redrawViews false, so the nested applies do not each
                    // request a layout. A single requestLayout and postInvalidate follow the whole
                    // batch.
                    applyAppearance(this@Spinner.attributes.appearance, false)
                    applySize(this@Spinner.attributes.size, false)
                    applyLabel(this@Spinner.attributes.label, false)
                    applyLabelPosition(this@Spinner.attributes.labelPosition, false)
                    requestLayout()
                    this@Spinner.postInvalidate()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
    }

    fun hideLabels() {
        binding.spinnerLabelRight.visibility = View.GONE
        binding.spinnerLabelBottom.visibility = View.GONE
    }

    /**
     * Stores the appearance and picks a drawable from the pair of appearance and current size. For
     * example, VIBRANT with SMALL gives anim_spinner_vibrant_small. A null in either part, such as
     * a NORMAL appearance with a null size, falls through to the vibrant medium drawable.
     */
    fun applyAppearance(appearance: SpinnerAppearance?, redrawViews: Boolean = true) {
        attributes.appearance = appearance
        val appearanceAndSize = Pair(appearance, attributes.size)
        val spinnerDrawableId: Int =
            when {
                // ShowSpinnerNormalSmall
                appearanceAndSize == Pair(NORMAL, SMALL) ->
                    R.drawable.anim_spinner_normal_small
                // ShowSpinnerNormalMedium
                appearanceAndSize == Pair(NORMAL, MEDIUM) ->
                    R.drawable.anim_spinner_normal_medium
                // ShowSpinnerVibrantSmall
                appearanceAndSize == Pair(VIBRANT, SMALL) ->
                    R.drawable.anim_spinner_vibrant_small
                // ShowSpinnerVibrantMedium
                appearanceAndSize == Pair(VIBRANT, MEDIUM) ->
                    R.drawable.anim_spinner_vibrant_medium
                // Show Default
                else -> R.drawable.anim_spinner_vibrant_medium
            }

        // The old drawable's callbacks are cleared and the drawable stopped before it is replaced.
        // This keeps its end callback from restarting an animation that is no longer shown.
        spinnerDrawable?.clearAnimationCallbacks()
        spinnerDrawable?.stop()
        spinnerDrawable = AnimatedVectorDrawableCompat.create(context, spinnerDrawableId)
        // Each time the animation ends, a restart is posted to the image view. The restart
        // therefore runs on a later pass of the UI message queue, after the end callback has
        // returned, and this produces the endless loop.
        animationCallback = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                binding.spinnerImageView.post {
                    spinnerDrawable?.start()
                }
            }
        }

        spinnerDrawable?.registerAnimationCallback(animationCallback!!)
        binding.spinnerImageView.setImageDrawable(spinnerDrawable)
        spinnerDrawable?.start()
        // The drawable is always created and started first. When spinning is false, it is then
        // stopped at its first frame and its loop callback is removed.
        if (!attributes.spinning) stopSpinning()

        if (redrawViews) {
            requestLayout()
            postInvalidate()
        }
    }

    /**
     * Does the same work as applyStateDrawables, but deferred to the next global layout pass. The
     * listener unregisters itself so the drawables are built only once per call.
     */
    fun applyStateDrawablesOnLayout(drawableResIdNormal: Int, drawableResIdPressed: Int) {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val normal = AnimatedVectorDrawableCompat.create(context, drawableResIdNormal)
                    normal?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            binding.spinnerImageView.post {
                                normal?.start()
                            }
                        }
                    })
                    val pressed = AnimatedVectorDrawableCompat.create(context, drawableResIdPressed)
                    pressed?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            binding.spinnerImageView.post {
                                pressed?.start()
                            }
                        }
                    })
                    // StateListDrawable uses the first entry whose state set matches, and a
                    // negated attribute means that state must be absent. A focused view that is
                    // not pressed shows normal, and any pressed view shows pressed.
                    val stated = StateListDrawable()
                    stated.addState(
                        intArrayOf(
                            android.R.attr.state_focused,
                            -android.R.attr.state_pressed,
                        ),
                        normal,
                    )
                    stated.addState(
                        intArrayOf(
                            android.R.attr.state_focused,
                            android.R.attr.state_pressed,
                        ),
                        pressed,
                    )
                    stated.addState(
                        intArrayOf(
                            -android.R.attr.state_focused,
                            android.R.attr.state_pressed,
                        ),
                        pressed,
                    )
                    // The empty state set matches every state, so it must stay last as the
                    // fallback to normal. Placed earlier, it would hide the pressed entries.
                    stated.addState(
                        intArrayOf(),
                        normal,
                    )
                    binding.spinnerImageView.setImageDrawable(stated)
                    // Both drawables are started, so whichever one the state list is showing is
                    // already animating when the state changes.
                    normal?.start()
                    pressed?.start()
                    requestLayout()
                    postInvalidate()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
    }

    /**
     * Builds the same focused and pressed state list as applyStateDrawablesOnLayout, but right
     * away, with no wait for layout. Neither drawable is stored in spinnerDrawable, so
     * startSpinning and stopSpinning have no effect on them.
     */
    fun applyStateDrawables(drawableResIdNormal: Int, drawableResIdPressed: Int) {
        val normal = AnimatedVectorDrawableCompat.create(context, drawableResIdNormal)
        normal?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                binding.spinnerImageView.post {
                    normal?.start()
                }
            }
        })
        val pressed = AnimatedVectorDrawableCompat.create(context, drawableResIdPressed)
        pressed?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                binding.spinnerImageView.post {
                    pressed?.start()
                }
            }
        })
        val stated = StateListDrawable()
        stated.addState(
            intArrayOf(
                android.R.attr.state_focused,
                -android.R.attr.state_pressed,
            ),
            normal,
        )
        stated.addState(
            intArrayOf(
                android.R.attr.state_focused,
                android.R.attr.state_pressed,
            ),
            pressed,
        )
        stated.addState(
            intArrayOf(
                -android.R.attr.state_focused,
                android.R.attr.state_pressed,
            ),
            pressed,
        )
        stated.addState(
            intArrayOf(),
            normal,
        )
        binding.spinnerImageView.setImageDrawable(stated)
        normal?.start()
        pressed?.start()
        requestLayout()
        postInvalidate()
    }

    /**
     * Stores the label and sets which label view is visible. A null or empty label hides both
     * views.
     */
    fun applyLabel(label: String?, redrawViews: Boolean = true) {
        attributes.label = label
        when {
            label.isNullOrEmpty() -> {
                binding.spinnerLabelRight.visibility = View.GONE
                binding.spinnerLabelBottom.visibility = View.GONE
            }
            else -> {
                // A null label position leaves both visibilities as they were, and only the text
                // colors below are updated.
                when (attributes.labelPosition) {
                    RIGHT -> {
                        binding.spinnerLabelBottom.visibility = View.GONE
                        binding.spinnerLabelRight.visibility = View.VISIBLE
                        binding.spinnerLabelRight.text = label
                    }
                    BOTTOM -> {
                        // A SMALL spinner shows its label on the right even when BOTTOM is
                        // requested. applyLabelPosition makes the same choice for the constraints.
                        if (attributes.size == SMALL) {
                            binding.spinnerLabelBottom.visibility = View.GONE
                            binding.spinnerLabelRight.visibility = View.VISIBLE
                            binding.spinnerLabelRight.text = label
                        } else {
                            binding.spinnerLabelRight.visibility = View.GONE
                            binding.spinnerLabelBottom.visibility = View.VISIBLE
                            binding.spinnerLabelBottom.text = label
                        }
                    }
                    else -> {}
                }
            }
        }

        // The theme color value is parsed as a color string and applied to both labels, whether or
        // not they are visible.
        binding.spinnerLabelRight.setTextColor(
            Color.parseColor(
                context.themeColor(R.attr.colorPrimaryGrey80),
            ),
        )
        binding.spinnerLabelBottom.setTextColor(
            Color.parseColor(
                context.themeColor(R.attr.colorPrimaryGrey80),
            ),
        )

        if (redrawViews) {
            requestLayout()
            postInvalidate()
        }
    }

    /**
     * Stores the position and reruns applyLabel so the visible label matches the new position. It
     * then rewrites the image view's right-side constraint.
     */
    fun applyLabelPosition(labelPosition: SpinnerLabelPosition?, redrawViews: Boolean = true) {
        attributes.labelPosition = labelPosition
        applyLabel(attributes.label, false)

        // The constraint set is cloned from this layout's current children. Only the image's right
        // edge is changed, and all other constraints survive applyTo.
        val constraintSet = ConstraintSet().apply {
            clone(this@Spinner)

            clear(R.id.spinnerImageView, ConstraintSet.RIGHT)
            // For example, RIGHT, or BOTTOM with SMALL, ties the image's right edge to the right
            // label's left edge with a 24-pixel margin. BOTTOM at any other size pins it to the
            // parent's right edge instead. A null position leaves the edge unconstrained.
            when (labelPosition) {
                RIGHT -> {
                    connect(
                        R.id.spinnerImageView,
                        ConstraintSet.RIGHT,
                        R.id.spinnerLabelRight,
                        ConstraintSet.LEFT,
                        24,
                    )
                }
                BOTTOM -> {
                    if (attributes.size == SMALL) {
                        connect(
                            R.id.spinnerImageView,
                            ConstraintSet.RIGHT,
                            R.id.spinnerLabelRight,
                            ConstraintSet.LEFT,
                            24,
                        )
                    } else {
                        connect(
                            R.id.spinnerImageView,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                        )
                    }
                }
                else -> {}
            }

            applyTo(this@Spinner)
        }

        if (redrawViews) {
            requestLayout()
            postInvalidate()
        }
    }

    /**
     * Stores the size, then rebuilds the drawable, because the drawable depends on both appearance
     * and size. It also sets the label text style and padding, and finally reapplies the label
     * position, because BOTTOM placement depends on whether the size is SMALL.
     */
    fun applySize(spinnerSize: SpinnerSize?, redrawViews: Boolean = true) {
        attributes.size = spinnerSize
        applyAppearance(attributes.appearance, false)
        if (spinnerSize != null) {
            // This when has only MEDIUM and SMALL as branches, yet it is used as a value on a
            // non-null size. The compiler accepts it only if those are the only sizes.
            val textAppearanceRes: Int = when (spinnerSize) {
                MEDIUM -> R.style.TextAppearance_Body_M
                SMALL -> R.style.TextAppearance_Body_S
            }
            // The single-argument setTextAppearance exists from API 23 onward. Older devices use
            // the deprecated overload that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.spinnerLabelRight.setTextAppearance(textAppearanceRes)
                binding.spinnerLabelBottom.setTextAppearance(textAppearanceRes)
            } else {
                @Suppress("DEPRECATION")
                binding.spinnerLabelRight.setTextAppearance(context, textAppearanceRes)

                @Suppress("DEPRECATION")
                binding.spinnerLabelBottom.setTextAppearance(context, textAppearanceRes)
            }
            // The text color is set again after setTextAppearance, which can replace it with the
            // style's color.
            binding.spinnerLabelRight.setTextColor(
                Color.parseColor(
                    context.themeColor(R.attr.colorPrimaryGrey80),
                ),
            )
            binding.spinnerLabelBottom.setTextColor(
                Color.parseColor(
                    context.themeColor(R.attr.colorPrimaryGrey80),
                ),
            )
        }

        // Padding goes on the side facing the spinner: left padding for the right label and top
        // padding for the bottom label. A null size leaves the existing padding untouched.
        when (spinnerSize) {
            MEDIUM -> {
                binding.spinnerLabelRight.setPadding(
                    context.resources.getDimensionPixelOffset(R.dimen.size_spacing_base),
                    0,
                    0,
                    0,
                )
                binding.spinnerLabelBottom.setPadding(
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.size_spacing_base),
                    0,
                    0,
                )
            }
            SMALL -> {
                binding.spinnerLabelRight.setPadding(
                    context.resources.getDimensionPixelOffset(R.dimen.size_spacing_s),
                    0,
                    0,
                    0,
                )
                binding.spinnerLabelBottom.setPadding(
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.size_spacing_s),
                    0,
                    0,
                )
            }
            else -> {}
        }
        applyLabelPosition(attributes.labelPosition, false)

        if (redrawViews) {
            requestLayout()
            postInvalidate()
        }
    }

    /**
     * Expects applyAppearance to have run first, because it reuses the callback and drawable
     * created there.
     */
    fun startSpinning() {
        attributes.spinning = true
        spinnerDrawable?.registerAnimationCallback(animationCallback!!)
        spinnerDrawable?.start()
    }

    /**
     * Removing the callbacks before stopping keeps the end callback from posting a restart.
     */
    fun stopSpinning() {
        attributes.spinning = false
        spinnerDrawable?.clearAnimationCallbacks()
        spinnerDrawable?.stop()
    }

    /**
     * These getters return the stored requested values, which may be null. getSpinnerSpinning
     * reports only the flag, not whether a drawable is actually animating.
     */
    fun getSpinnerAppearance(): SpinnerAppearance? = attributes.appearance
    fun getSpinnerLabel(): String? = attributes.label
    fun getSpinnerLabelPosition(): SpinnerLabelPosition? = attributes.labelPosition
    fun getSpinnerSize(): SpinnerSize? = attributes.size
    fun getSpinnerSpinning(): Boolean = attributes.spinning

    /**
     * Each setter applies its value with redrawViews true, so it requests a layout and an
     * invalidate on its own.
     */
    fun setSpinnerAppearance(value: SpinnerAppearance?) = applyAppearance(value)
    fun setSpinnerLabel(value: String?) = applyLabel(value)
    fun setSpinnerLabelPosition(value: SpinnerLabelPosition?) = applyLabelPosition(value)
    fun setSpinnerSize(value: SpinnerSize?) = applySize(value)

    /**
     * Replaces the image on the next global layout, only once, with a self-looping drawable.
     * spinnerDrawable is left unchanged, so a later applyAppearance or applySize puts the
     * appearance drawable back.
     */
    fun setSpinnerImage(drawableResId: Int) {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val animated = AnimatedVectorDrawableCompat.create(context, drawableResId)
                    animated?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            binding.spinnerImageView.post {
                                animated?.start()
                            }
                        }
                    })
                    binding.spinnerImageView.setImageDrawable(animated)
                    animated?.start()
                    requestLayout()
                    postInvalidate()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
    }

    /**
     * Has the same effect as setSpinnerImage but runs right away. It can therefore be used after
     * the view has already been laid out, when no further global layout pass may come.
     */
    fun setSpinnerImageNonGlobalLayout(drawableResId: Int) {
        val animated = AnimatedVectorDrawableCompat.create(context, drawableResId)
        animated?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                binding.spinnerImageView.post {
                    animated?.start()
                }
            }
        })
        binding.spinnerImageView.setImageDrawable(animated)
        animated?.start()
        requestLayout()
        postInvalidate()
    }
}
