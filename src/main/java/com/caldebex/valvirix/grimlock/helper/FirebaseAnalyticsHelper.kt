/*
 * Each public method goes through the private log helper, which gets the FirebaseAnalytics
 * instance for the given context and logs one named event with a Bundle of string parameters.
 */
package com.caldebex.valvirix.grimlock.helper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The sign-in, onboarding and splash events, logged to Firebase Analytics.
 */
object FirebaseAnalyticsHelper {

    /**
     * params defaults to an empty Bundle, so the onboarding and splash events carry no parameters.
     */
    private fun log(context: Context, name: String, params: Bundle = Bundle()) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    /** [eventName] is the onboarding step: "tutorial_begin" or "tutorial_complete". */
    @JvmStatic
    fun firebaseOnboardEvent(eventName: String, context: Context) = log(context, eventName)

    @JvmStatic
    fun firebaseOtpFailedEvent(message: String, context: Context) =
        log(context, "otp_failed", Bundle().apply { putString("message", message) })

    @JvmStatic
    fun firebaseSignupEvent(userId: String, context: Context) = log(context, "sign_up",
        Bundle().apply {
            // The method is always "otp", whatever way the user signed up.
            putString("method", "otp")
            putString("user_id", userId)
        })

    @JvmStatic
    fun firebaseSplashCompletedEvent(context: Context) = log(context, "splash_completed")
}
