/*
 * Carries optional min and max strings, filled by Gson from the same-named JSON keys and passable
 * through Android parcels.
 */
package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CustomerInitialPromise(
    @SerializedName("min")
    var min: String? = null,
    @SerializedName("max")
    var max: String? = null,

    ) : Parcelable
