package com.galsavik.ds.inputcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import feedback.FeedbackState
import placeholder.PlaceholderHelper
import theme.ThemeColors
import com.caldebex.valvirix.R

/**
 * The digit cells of an input code: a number field of [itemCount] cells (the itemCount attribute of
 * the input code, 4 when absent) that takes digits only and no more than the cells hold. Each cell
 * is outlined in the colour of the current status; empty cells show the placeholder character.
 */
class PinView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context) {

    val itemCount: Int
    private var status: FeedbackState = FeedbackState.Clear
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val density = context.resources.displayMetrics.density

    init {
        val typed = context.obtainStyledAttributes(attrs, R.styleable.InputCode)
        itemCount = typed.getInt(R.styleable.InputCode_itemCount, DEFAULT_ITEM_COUNT).coerceAtLeast(1)
        typed.recycle()
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            val digits = source.subSequence(start, end).filter { it.isDigit() }
            if (digits.length == end - start) null else digits
        }, InputFilter.LengthFilter(itemCount))
        isCursorVisible = false
        background = null
        setTextColor(Color.TRANSPARENT)
        minWidth = (itemCount * (CELL_DP + GAP_DP) * density).toInt()
    }

    /** The digits entered so far. */
    fun getPin(): String = text?.toString().orEmpty()

    /** Sets the status by its code (FeedbackState values), which colours the cell outlines. */
    fun setStatus(code: Int) {
        status = FeedbackState.fromValue(code)
        invalidate()
    }

    fun setEnableDisable(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.3f
    }

    override fun onDraw(canvas: Canvas) {
        val cell = CELL_DP * density
        val gap = GAP_DP * density
        val top = (height - cell) / 2f
        boxPaint.strokeWidth = density
        boxPaint.color = ThemeColors.colorInt(context, statusColor())
        textPaint.textSize = cell / 2f
        textPaint.color = ThemeColors.colorInt(context, R.attr.colorPrimaryGrey100)
        val pin = getPin()
        for (i in 0 until itemCount) {
            val left = i * (cell + gap)
            canvas.drawRoundRect(RectF(left, top, left + cell, top + cell), 8 * density, 8 * density, boxPaint)
            val shown = pin.getOrNull(i)?.toString() ?: PlaceholderHelper.placeholder
            canvas.drawText(shown, left + cell / 2f, top + cell / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
        }
    }

    private fun statusColor(): Int = when (status) {
        FeedbackState.Error -> R.attr.colorFeedbackError50
        FeedbackState.Warning -> R.attr.colorFeedbackWarning50
        FeedbackState.Success -> R.attr.colorFeedbackSuccess50
        FeedbackState.Clear -> R.attr.colorPrimaryGrey80
    }

    private companion object {
        const val DEFAULT_ITEM_COUNT = 4
        const val CELL_DP = 48
        const val GAP_DP = 8
    }
}
