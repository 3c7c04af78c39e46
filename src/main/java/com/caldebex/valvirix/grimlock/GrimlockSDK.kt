package com.caldebex.valvirix.grimlock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.caldebex.valvirix.grimlock.model.GrimlockConfigData
import com.caldebex.valvirix.grimlock.model.config.GrimlockConfig
import com.sdk.application.user.LoginSuccess
import com.sdk.application.user.UserSchema

/**
 * The store's sign-in module: the signed-in user as the sign-in screens and the session set it,
 * the last sign-in answer, the sign-in platform's configuration once loaded (grimlockConfig, also
 * posted to grimlockConfigLiveData), and what the app configured it with (configData;
 * androidSmsHash goes with OTP requests), and the terms and privacy pages that the sign-in screen
 * links to (from the theme's props).
 */
object GrimlockSDK {
    var user: UserSchema = UserSchema()

    var loginSuccess: LoginSuccess? = null

    var grimlockConfig: GrimlockConfig? = null

    val grimlockConfigLiveData = MutableLiveData<GrimlockConfig>()

    var configData: GrimlockConfigData? = null

    val androidSmsHash: String
        get() = configData?.smsHash.orEmpty()

    var tcUrl: String = ""

    var privacyUrl: String = ""

    /** Pages the sign-in screen links to, by title id. */
    val linksMapping = HashMap<String, Any?>()

    /** Where the notifications page was opened from. */
    var notificationSource: String? = null
        private set

    /**
     * Opens the sign-in screen ([ScreenModes]; EDIT_PROFILE opens its profile form);
     * [bundle] (the link to open after signing in) comes back in the callback event.
     */
    fun askLoginSignUp(context: Context, mode: Int, bundle: Bundle?) {
        context.startActivity(Intent(context, AuthActivity::class.java)
            .putExtra(AuthActivity.EXTRA_MODE, mode)
            .putExtra(AuthActivity.EXTRA_BUNDLE, bundle)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Checks the stored session with the server; the outcome comes as a GrimlockCallbackEvent. */
    fun validateSession(lifecycle: LifecycleOwner) = GrimlockSession.validate(lifecycle)

    fun setNotificationPageSource(source: String) {
        notificationSource = source
    }
}
