/*
 * Wraps one EditText child in a FrameLayout with a floating hint label that it creates and
 * animates. Control follows the same route as the phone variant: the constructor builds the label,
 * and addView anchors the child and calls setEditText. From then on, every text change goes
 * through setShowHint, which animates the label and keeps its visibility consistent. Unlike that
 * variant, this class also exposes enabled-state dimming, hint text updates, input type changes
 * with restyling, and a pair of icons. Most setters act on the edit text through safe calls, so
 * they do nothing until the child has been added.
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

class TextInputLayout : FrameLayout {
    /**
     * Created in initHintView; setShowHint chooses its transition from this view's visibility.
     */
    private var hintView: TextView? = null
    private var background: Drawable? = null
    private var context: Context? = null
    /**
     * Stays null until an EditText child is added; a non-null value makes addView reject another
     * one.
     */
    private var editText :EditText? = null
    private var hintAnimation: AnimatorSet? = null
    /**
     * Records the direction of hintAnimation so a repeat request in the same direction is dropped
     * while it runs.
     */
    private var hintAnimationShows = false

    fun getEditText(): EditText? {
        return editText
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        this.context =context
        initHintView()
    }
    private fun setEditText(editText: EditText?) {
        this.editText = editText
        // API 23 added the Context-free setTextAppearance; older releases need the Context
        // overload for the same style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.editText?.setTextAppearance(context, R.style.TextAppearance_Body_S)
        } else {
            this.editText?.setTextAppearance(R.style.TextAppearance_Body_S)
        }
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The listener reports only empty versus non-empty, so typing a second character
                // changes nothing on screen.
                setShowHint(!TextUtils.isEmpty(s))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                    after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Setting this replaces any focus listener already on the edit text.
        this.editText?.setOnFocusChangeListener { _, hasFocus -> updateHintForFocus(hasFocus) }


        hintView?.text = this.editText?.hint

        hintView?.setTextColor(Color.parseColor(ThemeColors.getColorHex(getContext(), R.attr.colorPrimaryGrey80)))
        // Existing text makes the label visible immediately, with no animation.
        if (!TextUtils.isEmpty(this.editText?.text)) {
            hintView?.visibility = View.VISIBLE
        }

        // setBackGroundState later writes to the same field.
        background = this.editText?.background

    }

   @SuppressLint("ObjectAnimatorBinding")
   private fun setShowHint(show: Boolean) {

       // Cancelling triggers onAnimationEnd with the old direction, which pins the label to that
       // animation's final visibility before the new transition is chosen.
       if (hintAnimation?.isRunning == true) {
           if (hintAnimationShows == show) {
               return
           }
           hintAnimation!!.cancel()
       }
       var animation: AnimatorSet? = null
       // Visible plus hide slides the label down by height/8, for example from 0 to 6px for a 48px
       // label. Invisible plus show slides it from that offset back to 0. Any other combination
       // leaves animation null, so no animation starts.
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
           // The start callback makes the label VISIBLE during both directions; the end callback
           // applies the requested final visibility.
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
           hintAnimationShows = show
           animation.start()
       }
   }
    /**
     * XML-inflated children enter through this overload. The single EditText is gravity-bottom,
     * and its top margin equals the label's text size plus vertical padding. For example, a 14px
     * text size with zero padding gives a 14px margin. A second EditText throws
     * IllegalArgumentException.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        var layoutParams = params
        if (child == null || child is EditText) {
            val applyTag = editText == null
            if (!applyTag) {
                throw IllegalArgumentException("Can only have one Edittext subview")
            }

            val lp = FrameLayout.LayoutParams(layoutParams!!)
            lp.gravity = Gravity.BOTTOM
            lp.topMargin = hintView!!.textSize.toInt() + hintView!!.paddingBottom + hintView!!.paddingTop
            layoutParams = lp

            setEditText(child as EditText?)
        }
        super.addView(child, layoutParams)
    }

    /**
     * Toggles the edit text's enabled flag and dims the edit text and the label together, using
     * alpha 0.3 when disabled and 1.0 when enabled.
     */
    fun applyEnabledState(enabled: Boolean) {
    if (enabled) {
        this.editText?.isEnabled = enabled
        this.editText?.alpha = 1.0f
        this.hintView?.alpha = 1.0f
    } else {
        this.editText?.isEnabled = enabled
        this.editText?.alpha = 0.3f
        this.hintView?.alpha = 0.3f
    }


}

    /**
     * Changes the label colour only while the label is visible; both branches set
     * colorPrimaryGrey80.
     */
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
     * Called from the constructor. The label starts INVISIBLE with a single line and start padding
     * from size_radius_small.
     */
    fun initHintView() {

        hintView = TextView(context)
        hintView?.setPadding(resources.getDimensionPixelSize(R.dimen.size_radius_small), 0, 0, 0)
        hintView?.maxLines = 1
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
     * Only stores the drawable; nothing in this class applies it to a view.
     */
    fun setBackGroundState(background: Drawable?) {
        this.background = background
    }

    /**
     * The first argument fills the right-hand compound slot and iconLeft fills the left one;
     * spacing comes from size_spacing_xs.
     */
    fun setIconDrawables(drawable: Drawable?,iconLeft: Drawable?) {
        editText?.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, drawable, null)
        editText?.compoundDrawablePadding = context!!.resources.getDimensionPixelSize(R.dimen.size_spacing_xs)

    }

    /**
     * Updates both the edit text's hint and the floating label so that they show the same text.
     */
    fun setHintText(text: String) {
        editText?.hint = text
        hintView?.text = text

    }

    /**
     * After the input type is assigned, the Body_S appearance and the colorPrimaryGrey100 text
     * colour are applied again.
     */
    fun setInputType(inputType: Int) {
        editText?.inputType = inputType
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            editText?.setTextAppearance(context,R.style.TextAppearance_Body_S)
            editText?.setTextColor(Color.parseColor(getContext()?.let { ThemeColors.getColorHex(it, R.attr.colorPrimaryGrey100) }))
        }else{
            editText?.setTextAppearance(R.style.TextAppearance_Body_S)
            editText?.setTextColor(Color.parseColor(getContext()?.let { ThemeColors.getColorHex(it, R.attr.colorPrimaryGrey100) }))

        }
    }
    /**
     * A String argument selects this overload over View.setTag(Object), so the tag goes onto the
     * edit text, not onto this layout.
     */
    fun setTag(tag : String) {
        editText?.tag = tag
    }

    companion object

}
