package com.caldebex.valvirix.grimlock.model

/** The OTP read from a retrieved SMS, posted on the event bus for the OTP screen. */
data class SmsOtpEvent(val otp: String)
