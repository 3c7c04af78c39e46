package com.sdk.application.configuration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Whether the device check is on, and its key. */
@Parcelize
data class SafetyNet(
    @SerializedName("enabled") var enabled: Boolean? = null,
    @SerializedName("credentials") var credentials: SafetyNetCredentials? = null,
) : Parcelable
