package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Date bounds stay raw strings; no parsing or ordering check happens here.
 */
@Parcelize
data class DateOperations(
    @c_2("lt")
    var lt: String? = null,
    @c_2("gt")
    var gt: String? = null,
    @c_2("lte")
    var lte: String? = null,
    @c_2("gte")
    var gte: String? = null,

    ) : Parcelable
