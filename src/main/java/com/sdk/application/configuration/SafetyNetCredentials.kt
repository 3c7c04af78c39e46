package com.sdk.application.configuration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The device check's API key. */
@Parcelize
data class SafetyNetCredentials(
    @SerializedName("api_key") var apiKey: String? = null,
) : Parcelable
