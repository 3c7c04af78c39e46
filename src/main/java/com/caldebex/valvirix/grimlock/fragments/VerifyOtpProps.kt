package com.caldebex.valvirix.grimlock.fragments

import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.sdk.application.cart.Address

/** Applies the theme's texts for the OTP screen: the text before the resend countdown. */
internal fun applyProps(fragment: VerifyOTPFragment, props: ConfigValues.Props) {
    props.waitingOtpText?.takeIf { it.isNotBlank() }?.let { fragment.waitingOtpText = it }
}

/** Makes the signed-in user's default address the one that deliveries go to (none: no change). */
internal fun applyDefaultAddress(address: Address?, fragment: VerifyOTPFragment) {
    address ?: return
    with(fragment.dataManager) {
        selectedAddress = address
        address.areaCode?.let { pinCode = it }
        address.city?.let { city = it }
    }
}
