/*
 * Wraps one PhoneEditText in a FrameLayout with a small floating hint label that the layout
 * creates itself. The constructor builds the label first. When the edit text is later added as a
 * child, addView anchors it below the label and setEditText attaches a text watcher and a focus
 * listener to it. Each text change calls setShowHint, which slides the label in or out and keeps
 * its visibility in step through animator callbacks. The other public methods forward icons, tags
 * and a background value to the held edit text.
 */
package com.galsavik.ds.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.caldebex.valvirix.R
import theme.ThemeColors

class PhoneInputLayout : FrameLayout {
    /**
     * Its visibility, either VISIBLE or INVISIBLE, is the state that setShowHint reads to pick a
     * transition.
     */
    private var hintView: TextView? = null
    private var background: Drawable? = null
    /**
     * Kept apart from the view's own getContext(); initHintView and setIconDrawable read this
     * field.
     */
    private var context: Context? = null
    /**
     * Stays null until a PhoneEditText child is added; addView uses a non-null value to reject a
     * second one.
     */
    private var editText :PhoneEditText? = null
    /**
     * Holds the animation in flight and the direction it was started for, so a repeat request in
     * the same direction is ignored while it runs.
     */
    private var hintAnimation: AnimatorSet? = null
    private var hintAnimationShow = false

    fun getEditText(): PhoneEditText? {
        return editText
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        this.context =context
        initHintView()
    }
    private fun setEditText(editText: PhoneEditText?) {
        this.editText = editText
        // Below API 23 only the Context-taking overload of setTextAppearance exists, so both
        // branches apply the same style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.editText?.setTextAppearance(context, R.style.TextAppearance_Body_S)
        } else {
            this.editText?.setTextAppearance(R.style.TextAppearance_Body_S)
        }
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every edit reports whether the field is now non-empty; setShowHint ignores
                // requests that match the label's current state.
                setShowHint(!TextUtils.isEmpty(s))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                    after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // This replaces any focus listener already set on the same edit text.
        this.editText?.setOnFocusChangeListener { _, hasFocus -> updateHintForFocus(hasFocus) }


        // The label copies the hint only at attach time.
        hintView?.text = this.editText?.hint

        hintView?.setTextColor(Color.parseColor(ThemeColors.getColorHex(getContext(), R.attr.colorPrimaryGrey80)))
        // Text that is already present shows the label at once, without animating.
        if (!TextUtils.isEmpty(this.editText?.text)) {
            hintView?.visibility = View.VISIBLE
        }

        background = this.editText?.background

    }

   @SuppressLint("ObjectAnimatorBinding")
   private fun setShowHint(show: Boolean) {
       var animation: AnimatorSet? = null
       val running = hintAnimation
       // Cancelling fires onAnimationEnd, which settles the label into the cancelled animation's
       // final visibility, so the visibility checks below start from a consistent state.
       if (running != null && running.isStarted) {
           if (hintAnimationShow == show) {
               return
           }
           running.cancel()
       }

       // Only two transitions animate. Hiding slides the label down by an eighth of its height, so
       // a 40px label moves from 0 to 5px. Showing slides it back up from that offset. A request
       // that matches the current state leaves animation null and does nothing.
       if (hintView!!.visibility == View.VISIBLE && !show) {
           animation = AnimatorSet()
           animation!!.playTogether(
                   ObjectAnimator.ofFloat(
                           hintView,
                           "translationY",
                           0f,
                           (hintView!!.height / 8).toFloat()
                   )
           )
       } else if (hintView!!.visibility != View.VISIBLE && show) {
           animation = AnimatorSet()
           animation!!.playTogether(
                   ObjectAnimator.ofFloat(
                           hintView,
                           "translationY",
                           (hintView!!.height / 8).toFloat(),
                           0f
                   )
           )
       }

       if (animation != null) {
           // onAnimationStart forces VISIBLE so the label can be seen while it moves;
           // onAnimationEnd then sets the final state from the captured show flag.
           animation.addListener(object : AnimatorListenerAdapter() {
               override fun onAnimationEnd(animation: Animator) {
                   super.onAnimationEnd(animation)
                   if (hintView == null) {
                       return
                   }
                   hintView!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
               }

               override fun onAnimationStart(animation: Animator) {
                   super.onAnimationStart(animation)
                   if (hintView == null) {
                       return
                   }
                   hintView!!.visibility = View.VISIBLE
               }
           })
           hintAnimation = animation
           hintAnimationShow = show
           animation.start()
       }
   }
    /**
     * Children inflated from XML arrive through this overload. A second edit text throws
     * IllegalArgumentException. Other children pass through unchanged.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        var layoutParams = params
        if (child == null || child is PhoneEditText) {
            val applyTag = editText == null
            if (!applyTag) {
                throw IllegalArgumentException("Can only have one Edittext subview")
            }

            val lp = FrameLayout.LayoutParams(layoutParams!!)
            lp.gravity = Gravity.BOTTOM
            // This reserves a top strip for the label. With a 12.5px text size and no vertical
            // padding, toInt() truncates the margin to 12px.
            lp.topMargin = hintView!!.textSize.toInt() + hintView!!.paddingBottom + hintView!!.paddingTop
            layoutParams = lp

            setEditText(child as PhoneEditText?)
        }
        super.addView(child, layoutParams)
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun updateHintForFocus(gotFocus: Boolean) {


        if (gotFocus && hintView!!.visibility == View.VISIBLE) {
            // gained focus and hint already visible

            hintView?.setTextColor(Color.parseColor(ThemeColors.getColorHex(getContext(), R.attr.colorPrimaryGrey80)))

        } else if (hintView!!.visibility == View.VISIBLE) {
            // lost focus and hint visible, so make grey


            hintView?.setTextColor(Color.parseColor(ThemeColors.getColorHex(getContext(), R.attr.colorPrimaryGrey80)))

        }
    }

    /**
     * The label gets start padding from size_radius_small and a single line ellipsized at the end.
     * It starts INVISIBLE so that the first non-empty text animates it in.
     */
    fun initHintView() {

        hintView = TextView(context)
        hintView?.setPadding(resources.getDimensionPixelSize(R.dimen.size_radius_small), 0, 0, 0)
        hintView?.maxLines = 1
        hintView?.ellipsize = TextUtils.TruncateAt.END
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            hintView?.setTextAppearance(context, R.style.TextAppearance_Body_Xs)
            editText?.setTextAppearance(context,R.style.TextAppearance_Body_S)
        }else{
            hintView?.setTextAppearance(R.style.TextAppearance_Body_Xs)
            editText?.setTextAppearance(R.style.TextAppearance_Body_S)
        }
        hintView?.visibility = View.INVISIBLE
        addView(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Stores the drawable in the field that setEditText filled from the edit text; this method
     * does not apply it to any view.
     */
    fun setBackGroundState(background: Drawable?) {
        this.background = background
    }

    /**
     * Puts the drawable in the right-hand compound slot of the edit text; nothing happens before
     * the edit text is added.
     */
    fun setIconDrawable(drawable: Drawable?) {
        editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        editText?.compoundDrawablePadding = context!!.resources.getDimensionPixelSize(R.dimen.size_spacing_xs)

    }
    /**
     * This overloads View.setTag(Object). A String argument selects this overload, so the tag
     * lands on the edit text rather than on this layout.
     */
    fun setTag(tag : String) {
        editText?.tag = tag
    }

    companion object

}
