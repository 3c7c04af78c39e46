package com.caldebex.valvirix.grimlock.fragments.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import com.caldebex.valvirix.grimlock.model.SmsOtpEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus

/**
 * Takes the SMS that the SMS Retriever hands over and posts its four-digit OTP as a sticky
 * [SmsOtpEvent]; a message without one, or a timeout, posts nothing.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java)
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        otpOf(message)?.let { EventBus.getDefault().postSticky(SmsOtpEvent(it)) }
    }

    companion object {
        /** The first group of exactly four digits in [message], or null. */
        fun otpOf(message: String): String? = Regex("(?<!\\d)\\d{4}(?!\\d)").find(message)?.value
    }
}
