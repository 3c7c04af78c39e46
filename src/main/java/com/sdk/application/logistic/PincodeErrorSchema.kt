package com.sdk.application.logistic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The error a pin code lookup reports in its body. */
@Parcelize
data class PincodeErrorSchema(
    @SerializedName("message") var message: String? = null,
) : Parcelable
