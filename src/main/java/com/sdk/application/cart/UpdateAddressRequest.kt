package com.sdk.application.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Changes a saved address's type. */
@Parcelize
data class UpdateAddressRequest(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("address_type") var addressType: String? = null,
) : Parcelable
