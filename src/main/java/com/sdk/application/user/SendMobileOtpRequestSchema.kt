package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Asks for an OTP on a mobile number again (action "resend" with the resend token). */
@Parcelize
data class SendMobileOtpRequestSchema(
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("action") var action: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("android_hash") var androidHash: String? = null,
) : Parcelable
