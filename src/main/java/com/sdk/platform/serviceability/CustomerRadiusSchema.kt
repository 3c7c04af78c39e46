/*
 * Pairs a unit string with four optional integer fields, lt, lte, gt and gte, mapped by Gson from
 * matching JSON keys.
 */
package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so JSON keys that are absent stay null after parsing.
 */
@Parcelize
data class CustomerRadiusSchema(
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("lt")
    var lt: Int? = null,
    @SerializedName("lte")
    var lte: Int? = null,
    @SerializedName("gt")
    var gt: Int? = null,
    @SerializedName("gte")
    var gte: Int? = null,

) : Parcelable
