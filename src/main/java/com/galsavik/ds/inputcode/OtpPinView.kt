package com.galsavik.ds.inputcode

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import pin.PinListener

/**
 * An OTP entry: a row of [CELL_COUNT] [PinEditText] cells under a transparent number field that
 * takes the typing. The screen that shows it watches the field and fills the cells
 * (setCustomPin, setCustomFocus) and tells its [pinListener]; [setPin] types a whole code.
 */
class OtpPinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The pin view as the screen reaches it: model.provide(). */
    inner class Model {
        fun provide(): OtpPinView = this@OtpPinView
    }

    val model = Model()
    var pinListener: PinListener? = null
        private set

    /** How many digits are in; the cell at this index is the selected one. */
    var focusLength: Int = 0

    private val input: EditText

    init {
        val density = resources.displayMetrics.density
        val cellSize = (48 * density).toInt()
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        repeat(CELL_COUNT) {
            row.addView(PinEditText(context), LinearLayout.LayoutParams(cellSize, cellSize).apply {
                marginStart = (4 * density).toInt()
                marginEnd = (4 * density).toInt()
            })
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CELL_COUNT))
            setTextColor(Color.TRANSPARENT)
            background = null
            isCursorVisible = false
        }
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, cellSize))
    }

    fun setPinListener(listener: PinListener?) {
        pinListener = listener
    }

    /** Types [pin] into the field, as the user would (its filters apply). */
    fun setPin(pin: String) {
        input.setText(pin)
        input.setSelection(input.length())
    }

    /** The digits typed so far. */
    fun getPin(): String = input.text.toString()

    fun cells(): List<PinEditText> =
        children.filterIsInstance<LinearLayout>().flatMap { it.children }.filterIsInstance<PinEditText>().toList()

    companion object {
        const val CELL_COUNT = 4
    }
}
