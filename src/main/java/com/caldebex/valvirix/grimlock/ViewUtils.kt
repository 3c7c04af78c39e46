package com.caldebex.valvirix.grimlock

import com.galsavik.ds.button.Button
import com.galsavik.ds.inputcode.OtpPinView
import com.galsavik.ds.inputcode.PinEditText

/** Shows or hides the button's spinner while its request runs. */
fun Button.showCustomLoader(isLoading: Boolean) {
    setLoading(isLoading)
}

/** Shows [pin] in the pin view's cells, one character a cell; the cells past its end are emptied. */
fun setCustomPin(pinView: OtpPinView, pin: CharSequence) {
    pinView.cells().forEachIndexed { i, cell -> cell.setText(pin.getOrNull(i)?.toString().orEmpty()) }
}

/** Marks the cell that the next digit goes into (none once all are filled). */
fun setCustomFocus(pinView: OtpPinView, position: Int) {
    pinView.cells().forEachIndexed { i, cell: PinEditText -> cell.isSelected = i == position }
}
