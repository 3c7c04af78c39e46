package com.sdk.application.configuration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The third-party tokens the app reads. */
@Parcelize
data class Tokens(
    @SerializedName("safetynet") var safetynet: SafetyNet? = null,
) : Parcelable
