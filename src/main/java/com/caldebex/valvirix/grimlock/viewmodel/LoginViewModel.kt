package com.caldebex.valvirix.grimlock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.caldebex.valvirix.grimlock.GrimlockRepository
import com.caldebex.valvirix.grimlock.model.config.GrimlockConfig
import com.caldebex.valvirix.grimlock.network.StateLiveData
import com.sdk.application.user.SendOtp
import com.sdk.application.user.SendOtpRequestSchema
import com.sdk.common.Event

/** The sign-in screen's state: the number typed, and the sign-in config it shows. */
class LoginViewModel : ViewModel() {
    val mobileNumber = MutableLiveData<String>()
    var grimLockConfig: GrimlockConfig? = null

    /** Asks for an OTP to the request's number: loading first, then the answer. */
    fun loginWithOtp(req: SendOtpRequestSchema) = liveData {
        val data = StateLiveData<Event<SendOtp>>()
        data.postLoading()
        emitSource(data)
        GrimlockRepository.otpLogin(req)?.let { emit(it) }
    }
}
