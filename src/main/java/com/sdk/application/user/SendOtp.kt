package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of an OTP login request. */
@Parcelize
data class SendOtp(
    @SerializedName("resend_timer") var resendTimer: Int? = null,
    @SerializedName("resend_token") var resendToken: String? = null,
    @SerializedName("register_token") var registerToken: String? = null,
    @SerializedName("user_exists") var userExists: Boolean? = null,
    @SerializedName("request_id") var requestId: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("email") var email: String? = null,
) : Parcelable
