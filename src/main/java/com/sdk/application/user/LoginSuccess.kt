package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of a login: the user, and the tokens that the next step sends back. */
@Parcelize
data class LoginSuccess(
    @SerializedName("user") var user: UserSchema? = null,
    @SerializedName("request_id") var requestId: String? = null,
    @SerializedName("register_token") var registerToken: String? = null,
) : Parcelable
