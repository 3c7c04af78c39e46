package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize writes only primary-constructor properties; every field defaults to null, so
 * no-argument construction works.
 */
@Parcelize
data class CustomerInitialPromise(
    @c_2("min")
    var min: String? = null,
    @c_2("max")
    var max: String? = null,

    ) : Parcelable
