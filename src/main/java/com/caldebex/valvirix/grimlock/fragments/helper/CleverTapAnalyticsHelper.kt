package com.caldebex.valvirix.grimlock.fragments.helper

import android.content.Context
import android.os.Bundle
import com.caldebex.valvirix.grimlock.model.PoleVaultResponse
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The sign-up and device-integrity analytics events, logged to the program's analytics.
 */
object CleverTapAnalyticsHelper {

    private fun log(context: Context, name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    /** The sign-up form opened ([status] "Success"). */
    @JvmStatic
    fun signUp(status: String, context: Context) =
        log(context, "sign_up_started", Bundle().apply { putString("status", status) })

    /** The sign-up form was saved ([status] "Success"). */
    @JvmStatic
    fun signUpCompleted(status: String, context: Context) =
        log(context, "sign_up_completed", Bundle().apply { putString("status", status) })

    @JvmStatic
    fun integritySuccessFailure(context: Context, success: Boolean) =
        log(context, "integrity_result", Bundle().apply { putBoolean("success", success) })

    @JvmStatic
    fun integrityNonceDiffer(context: Context, nonce: String, token: String) =
        log(context, "integrity_nonce_differ", Bundle().apply { putString("nonce", nonce) })

    @JvmStatic
    fun integrityResponse(context: Context, response: String) =
        log(context, "integrity_response", Bundle().apply { putString("response", response) })

    /** The OTP request's outcome: "Success" or the error message. */
    @JvmStatic
    fun otpInitiated(result: String, context: Context) =
        log(context, "otp_initiated", Bundle().apply { putString("result", result) })

    @JvmStatic
    fun cleverTapOtpFailedEvent(context: Context, message: String) =
        log(context, "otp_verify_failed", Bundle().apply { putString("message", message) })

    @JvmStatic
    fun integrityError(context: Context, errorCode: Int) =
        log(context, "integrity_error", Bundle().apply { putInt("error_code", errorCode) })

    /** The delivery address the store now uses. */
    @JvmStatic
    fun setDefaultAddressDetails(context: Context, pinCode: String, city: String, state: String) =
        log(context, "default_address", Bundle().apply {
            putString("pincode", pinCode)
            putString("city", city)
            putString("state", state)
        })

    @JvmStatic
    fun splashCompleted(context: Context) = log(context, "splash_completed", Bundle())

    /** The user's profile for the analytics: whether the user is known here, and the advertising id. */
    @JvmStatic
    fun setUserProfile(context: Context, userData: PoleVaultResponse?, userExists: Boolean, adId: String) =
        log(context, "user_profile", Bundle().apply {
            putBoolean("user_exists", userExists)
            putString("ad_id", adId)
        })
}
