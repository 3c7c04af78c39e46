package com.sdk.application.logistic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A pin code's codes: the country it lies in. */
@Parcelize
data class PincodeMetaResponse(
    @SerializedName("country_code") var countryCode: String? = null,
) : Parcelable
