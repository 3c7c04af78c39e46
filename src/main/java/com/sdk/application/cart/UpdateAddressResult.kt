package com.sdk.application.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Whether an address change was stored. */
@Parcelize
data class UpdateAddressResult(
    @SerializedName("is_updated") var isUpdated: Boolean? = null,
) : Parcelable
