package com.sdk.application.configuration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The application's third-party tokens. */
@Parcelize
data class AppTokenResponseSchema(
    @SerializedName("tokens") var tokens: Tokens? = null,
) : Parcelable
