/*
 * Extends the platform text field so that taps on its left or right compound drawable go to a
 * listener instead of the usual touch handling. setCompoundDrawables records the left and right
 * drawables, and setDrawableClickListener stores the callback. onTouchEvent tests each ACTION_DOWN
 * against the drawables' bounds, checking the left one first. A hit reports LEFT or RIGHT,
 * rewrites the event's action to ACTION_CANCEL and returns false. Every other touch goes to the
 * superclass.
 */
package com.galsavik.ds.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import com.caldebex.valvirix.R

@SuppressLint("AppCompatCustomView")
class EditText: android.widget.EditText {

    private var touchX: Int = 0
    private var touchY: Int = 0
    private var rightDrawable: Drawable? = null
    private var leftDrawable: Drawable? = null

    private var drawableClickListener: OnDrawableClickListener? = null


    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.Widget_Jio_EditText
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x.toInt()
                touchY = event.y.toInt()
                if (leftDrawable != null) {
                    var dBounds = leftDrawable!!.bounds
                    // 13 dp converted to pixels and rounded; at density 2.0 this is (26 +
                    // 0.5).toInt() = 26.
                    val px =
                        (13* resources.displayMetrics.density + 0.5).toInt()
                    var x = touchX
                    var y = touchY
                    // Retry the hit test with the touch point shifted towards the drawable.
                    if (!dBounds.contains(touchX, touchY)) {
                        x = touchX.minus(px)
                        y = touchY.minus(px)
                        // A shift that reaches zero or below keeps the original coordinate.
                        if (x <= 0) x = touchX
                        if (y <= 0) y = touchY
                        // Both coordinates end up as the smaller of the shifted x and y; e.g.
                        // touch (40, 60) with px 26 gives x 14 and y 14.
                        y = x.coerceAtMost(y)
                    }
                    if (dBounds.contains(x, y)
                        && drawableClickListener != null
                    ) {
                        drawableClickListener!!.onDrawableClick(OnDrawableClickListener.DrawableTarget.LEFT)
                        // The tap is consumed here: the event is rewritten as ACTION_CANCEL and
                        // false is returned without calling the superclass.
                        event.action = MotionEvent.ACTION_CANCEL
                        return false
                    }
                }
                if (rightDrawable != null) {
                    val dBounds = rightDrawable!!.bounds
                    var x = touchX
                    var y = touchY
                    // Map the touch point into the right drawable's coordinates.
                    x += 13
                    y -= 13
                    // x becomes a distance from the right edge; e.g. width 300 and touch x 250
                    // give 300 - 263 = 37.
                    x = width - x
                    // If the shifted point lies past the right edge, 13 is added back to x.
                    if (x <= 0) x += 13
                    if (y <= 0) y = touchY
                    if (dBounds.contains(x, y)
                        && this.drawableClickListener != null
                    ) {
                        drawableClickListener!!.onDrawableClick(OnDrawableClickListener.DrawableTarget.RIGHT)
                        event.action = MotionEvent.ACTION_CANCEL
                        return false
                    }
                    return super.onTouchEvent(event)
                }
            }

        }
        return super.onTouchEvent(event)
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // The stored drawables for hit testing follow the arguments; a null argument clears one.
        leftDrawable = left
        rightDrawable = right
        super.setCompoundDrawables(left, top, right, bottom)
    }

    fun setDrawableClickListener(listener: OnDrawableClickListener?) {
        drawableClickListener = listener
    }


    interface OnDrawableClickListener {
        enum class DrawableTarget {
            LEFT, RIGHT
        }

        /**
         * Called from onTouchEvent during ACTION_DOWN, with LEFT or RIGHT as the target.
         */
        fun onDrawableClick(target: DrawableTarget?)
    }
}
