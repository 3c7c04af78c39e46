/*
 * Divider is a layout that draws a single horizontal or vertical line, tinted with a themed grey
 * and padded on the axis across the line. Construction reads orientation and padding from XML
 * attributes into the model, then inflates the matching divider layout. Inflation and padding both
 * read the model, so the model must be filled first. Setting dividerAppearance clears the children
 * and re-inflates, keeping the stored padding.
 */
package com.galsavik.ds.divider

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import orientation.Orientation
import com.caldebex.valvirix.R
import theme.ThemeColors

public class Divider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Assigning a new model does not re-inflate or re-pad the view.
     */
    public var model: DividerModel = DividerModel()
        set(value) {
            field = value
        }

    init {
        val arr: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.Divider, 0, 0
        )
        val appearance = arr.getString(R.styleable.Divider_dividerAppearance)
        // A missing attribute, or a string matching neither description, falls back to HORIZONTAL.
        model.appearance = when (appearance) {
            Orientation.HORIZONTAL.description -> Orientation.HORIZONTAL
            Orientation.VERTICAL.description -> Orientation.VERTICAL
            else -> Orientation.HORIZONTAL
        }
        model.padding = arr.getDimensionPixelSize(R.styleable.Divider_dividerPadding, resources.getDimensionPixelSize(R.dimen.jio_divider_size))
        // All attribute values are read before recycling, because the array cannot be used
        // afterwards.
        arr.recycle()
        inflateDivider()
    }

    private fun setViewPadding(padding: Int) {
        model.padding = padding
        when (model.appearance) {
            // For example, padding 8 gives 8 pixels above and below a horizontal line and none at
            // the sides.
            Orientation.HORIZONTAL -> setPadding(0, padding, 0, padding)
            Orientation.VERTICAL -> setPadding(padding, 0, padding, 0)
            else -> {}
        }
    }

    internal fun inflateDivider() {
        when (model.appearance) {
            Orientation.HORIZONTAL -> {
                LayoutInflater.from(context).inflate(R.layout.horizontal_divider, this, true)
                model.dividerView = this.findViewById<View>(R.id.horizontal_divider) as View
                model.dividerView?.setBackgroundColor(
                    Color.parseColor(
                        ThemeColors.getColorString(
                            model.dividerView!!.context,
                            R.attr.colorPrimaryGrey40
                        )
                    )
                )
            }
            Orientation.VERTICAL -> {
                LayoutInflater.from(context).inflate(R.layout.vertical_divider, this, true)
                model.dividerView = this.findViewById<View>(R.id.vertical_divider) as View
                model.dividerView?.setBackgroundColor(
                    Color.parseColor(
                        ThemeColors.getColorString(
                            model.dividerView!!.context,
                            R.attr.colorPrimaryGrey40
                        )
                    )
                )
            }
            else -> {}
        }
        // Padding is reapplied after inflation so that a changed orientation moves it onto the new
        // axis.
        setViewPadding(model.padding)
    }

    public var dividerAppearance: Orientation
        get() = model.appearance
        set(value) {
            // Old children are removed first so the previous line is not kept beside the new one.
            this.removeAllViews()
            model.appearance = value
            inflateDivider()
        }

    public fun setDividerPadding(dimenResId: Int) {
        // The float pixel size is truncated, so 8.75 becomes 8.
        setViewPadding(context.resources.getDimension(dimenResId).toInt())
    }

    public data class DividerModel(
        var dividerView: View? = null,
        var padding: Int = 0,
        var appearance: Orientation = Orientation.HORIZONTAL
    )
}
