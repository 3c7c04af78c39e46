/*
 * Sets the pin-code bar prefix to the select-delivery-address text, then calls
 * invalidateDeliveryLocationGateIfNoSavedAddress.
 */
package com.caldebex.valvirix.screens.activity

import com.caldebex.valvirix.R

internal suspend fun MainActivity.showPinCodePrompt() {
    mainActivityBinding?.lytPinCodeBar?.textPinCodePrefix?.text =
        getString(R.string.text_select_delivery_address)
    invalidateDeliveryLocationGateIfNoSavedAddress()
}
