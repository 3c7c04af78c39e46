package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Asks for a login OTP on a mobile number. */
@Parcelize
data class SendOtpRequestSchema(
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("android_hash") var androidHash: String? = null,
) : Parcelable
