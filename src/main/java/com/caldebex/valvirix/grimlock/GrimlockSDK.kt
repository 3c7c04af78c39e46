package com.caldebex.valvirix.grimlock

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
}
