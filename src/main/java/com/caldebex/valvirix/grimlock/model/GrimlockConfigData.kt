package com.caldebex.valvirix.grimlock.model

/**
 * What the app hands the sign-in module at start: the sign-in platform's name, the SMS
 * retriever hash that OTP requests carry, and the picture a new profile starts with.
 */
data class GrimlockConfigData(
    var platform: String? = null,
    var smsHash: String? = null,
    var defaultProfilePic: String? = null
)
