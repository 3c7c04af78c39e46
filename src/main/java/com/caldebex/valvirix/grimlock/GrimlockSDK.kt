package com.caldebex.valvirix.grimlock

import android.app.Activity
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
 * androidSmsHash goes with OTP requests).
 */
object GrimlockSDK {
    var user: UserSchema = UserSchema()

    var loginSuccess: LoginSuccess? = null

    var grimlockConfig: GrimlockConfig? = null

    val grimlockConfigLiveData = MutableLiveData<GrimlockConfig>()

    var configData: GrimlockConfigData? = null

    val androidSmsHash: String
        get() = configData?.smsHash.orEmpty()

    /** The terms and privacy pages that the sign-in screen links to (from the app's settings). */
    var tcUrl: String = ""
    var privacyUrl: String = ""

    /** Where the notification page was opened from, for its analytics. */
    var notificationPageSource: String = ""

    /** Opens the sign-in screen in [screenMode] (ScreenModes), with [bundle]'s extras (e.g. a deep link to open after). */
    fun askLoginSignUp(context: Context, screenMode: Int, bundle: Bundle?) {
        val intent = Intent(context, AuthActivity::class.java).putExtra(SCREEN_MODE, screenMode)
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Checks the stored session with the platform; the answer is posted as a GrimlockCallbackEvent. */
    fun validateSession(lifecycleOwner: LifecycleOwner) {
        GrimlockSession.validate(lifecycleOwner)
    }

    const val SCREEN_MODE = "screen_mode"
}
