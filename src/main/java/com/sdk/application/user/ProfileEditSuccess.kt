package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of a profile update: the user as now stored, and the verification state. */
@Parcelize
data class ProfileEditSuccess(
    @SerializedName("user") var user: UserSchema? = null,
    @SerializedName("register_token") var registerToken: String? = null,
    @SerializedName("user_exists") var userExists: Boolean? = null,
    @SerializedName("request_id") var requestId: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("resend_timer") var resendTimer: Int? = null,
    @SerializedName("resend_token") var resendToken: String? = null,
) : Parcelable
