package com.caldebex.valvirix.grimlock.model.config

/** The sign-in platform's configuration as the sign-in module keeps it (from the platform config call). */
class GrimlockConfig {
    var _id: String? = null
    var name: String? = null
    var display: String? = null
    var subtext: String = ""
    var active: Boolean = false
    var register: Boolean = false
    var forgot_password: Boolean = false
    var mobile_image: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var social: HashMap<String, Any?>? = null
    var login: HashMap<String, Any?>? = null
    var required_fields: HashMap<String, Any?>? = null
    var register_required_fields: HashMap<String, Any?>? = null
    var flash_card: HashMap<String, Any?>? = null
    var meta: HashMap<String, Any?>? = null

    /** Whether the platform lets users sign in with a mobile number and OTP. */
    val isLoginOTPVisible: Boolean
        get() = login?.get("otp") == true
}
