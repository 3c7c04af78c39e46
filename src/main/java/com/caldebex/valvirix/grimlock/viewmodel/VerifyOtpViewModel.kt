/*
 * Holds the OTP screen's state and starts its three calls: verify the OTP, send an OTP to the
 * number, or request a new login OTP with fresh tokens. Each call returns a new LiveData that
 * first shows LOADING from a StateLiveData, then the repository's answer; a null answer leaves it
 * showing LOADING. The tokenExpired flag is read by none of the calls here; the screen sets it and
 * reads it.
 */
package com.caldebex.valvirix.grimlock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.caldebex.valvirix.grimlock.GrimlockRepository
import com.caldebex.valvirix.grimlock.network.StateLiveData
import com.sdk.application.user.SendMobileOtpRequestSchema
import com.sdk.application.user.SendOtp
import com.sdk.application.user.SendOtpRequestSchema
import com.sdk.application.user.SendOtpSuccess
import com.sdk.application.user.VerifyOtpRequestSchema
import com.sdk.application.user.VerifyOtpSuccess
import com.sdk.common.Event

/**
 * The OTP screen's state: the OTP entered, the resend countdown in milliseconds, and whether the
 * resend token has expired (a resend then asks for a fresh OTP and tokens).
 */
class VerifyOtpViewModel : ViewModel() {
    val otp = MutableLiveData<String>()
    val currentTimerValue = MutableLiveData<Long>()
    private var tokenExpired = false

    fun isTokenExpired() = tokenExpired

    fun setTokenExpired(expired: Boolean) {
        tokenExpired = expired
    }

    fun verifyMobileOTP(req: VerifyOtpRequestSchema) = liveData {
        val data = StateLiveData<Event<VerifyOtpSuccess>>()
        data.postLoading()
        // emitSource before the repository call lets observers see LOADING while the request runs;
        // the later emit drops that source and replaces it with the answer.
        emitSource(data)
        GrimlockRepository.verifyMobileOtp(req)?.let { emit(it) }
    }

    fun sendMobileOTP(req: SendMobileOtpRequestSchema) = liveData {
        val data = StateLiveData<Event<SendOtpSuccess>>()
        data.postLoading()
        emitSource(data)
        GrimlockRepository.sendMobileOtp(req)?.let { emit(it) }
    }

    fun sendOtpAndGenerateNewToken(req: SendOtpRequestSchema) = liveData {
        val data = StateLiveData<Event<SendOtp>>()
        data.postLoading()
        emitSource(data)
        GrimlockRepository.otpLogin(req)?.let { emit(it) }
    }
}
