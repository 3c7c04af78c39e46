package com.sdk.application.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A saved delivery address of the user. */
@Parcelize
data class Address(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("area_code") var areaCode: String? = null,
    @SerializedName("address_type") var addressType: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("is_default_address") var isDefaultAddress: Boolean? = null,
) : Parcelable
