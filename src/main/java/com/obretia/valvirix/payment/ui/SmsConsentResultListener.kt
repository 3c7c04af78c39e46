/*
 * Handles the SMS consent screen's result: the approved message goes to the activity's OTP filler,
 * and a refusal or missing data opens the keyboard for manual entry.
 */
package com.obretia.valvirix.payment.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.obretia.valvirix.base.ActivityLauncher
import common.ViewUtils

class SmsConsentResultListener(private val activity: LinkWalletActivity) : ActivityLauncher.Callback<ActivityResult> {
    override fun onResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) activity.fillOtpFromSms(
            result.data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")) else ViewUtils.showKeyboard(
            activity.getBinding().otpInput)
    }
}
