package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each bound is an independent nullable Int; nothing ties them together or requires unit.
 */
@Parcelize
data class CustomerRadiusSchema(
    @c_2("unit")
    var unit: String? = null,
    @c_2("lt")
    var lt: Int? = null,
    @c_2("lte")
    var lte: Int? = null,
    @c_2("gt")
    var gt: Int? = null,
    @c_2("gte")
    var gte: Int? = null,

) : Parcelable
