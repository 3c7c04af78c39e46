package com.caldebex.valvirix.data.network.models.cart

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** The delivery place that the catalog's serviceability and price calls read from the x-location-detail header. */
data class XLocationDetails(
    @SerializedName("pincode") var pincode: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null
) {
    fun toJson(): String = Gson().toJson(this)
}
