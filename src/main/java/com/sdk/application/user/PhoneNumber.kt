package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One of the user's phone numbers. */
@Parcelize
data class PhoneNumber(
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("primary") var primary: Boolean? = null,
    @SerializedName("verified") var verified: Boolean? = null,
    @SerializedName("active") var active: Boolean? = null,
) : Parcelable
