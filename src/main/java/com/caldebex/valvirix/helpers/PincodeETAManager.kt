package com.caldebex.valvirix.helpers

import java.util.concurrent.ConcurrentHashMap

/**
 * The delivery ETAs that the web pages report (the "UpdateETA" action), cached by pin code for
 * the delivery badge. The cache is cleared when the delivery pin code changes.
 */
object PincodeETAManager {
    private val etaByPinCode = ConcurrentHashMap<String, String>()

    /** Keeps the ETA for the pin code; a blank pin code or ETA keeps nothing. */
    fun setEta(pinCode: String?, eta: String?) {
        val pin = pinCode?.trim().orEmpty()
        if (pin.isEmpty() || eta.isNullOrBlank()) return
        etaByPinCode[pin] = eta
    }

    /** The ETA cached for the pin code, or null. */
    fun getEta(pinCode: String?): String? = pinCode?.trim()?.let { etaByPinCode[it] }

    fun clearAll() {
        etaByPinCode.clear()
    }
}
