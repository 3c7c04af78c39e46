package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same fields as CustomerInitialPromise, but a separate type, so values don't interchange without
 * copying.
 */
@Parcelize
data class CustomerPromise(
    @c_2("min")
    var min: String? = null,
    @c_2("max")
    var max: String? = null,

) : Parcelable
