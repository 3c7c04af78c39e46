/*
 * Same shape as CustomerInitialPromise: two nullable min/max strings bound by Gson to identical
 * JSON keys, and parcelable.
 */
package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CustomerPromise(
    @SerializedName("min")
    var min: String? = null,
    @SerializedName("max")
    var max: String? = null,

) : Parcelable
