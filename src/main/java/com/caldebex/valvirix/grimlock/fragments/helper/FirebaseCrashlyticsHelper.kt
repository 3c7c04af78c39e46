package com.caldebex.valvirix.grimlock.fragments.helper

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sdk.application.user.UserSchema
import utils.AppLogger

/**
 * Reports handled errors. Crash reporting (Firebase Crashlytics) is not served here, so reports
 * go to the program's log.
 */
object FirebaseCrashlyticsHelper {
    @JvmStatic
    fun logFireBaseCrashlytics(context: Context, tag: String, message: String?, error: Throwable?) {
        AppLogger.getInstance().e(tag, message, error)
    }

    /** The signed-in user's id on the crash reports. */
    @JvmStatic
    fun crashAnalyticsLog(user: UserSchema) {
        FirebaseCrashlytics.getInstance().setUserId(user.id ?: "")
    }
}
