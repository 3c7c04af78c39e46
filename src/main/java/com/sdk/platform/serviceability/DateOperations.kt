/*
 * Holds four optional string fields, lt, gt, lte and gte, which Gson fills from matching JSON keys
 * and which can be sent through Android parcels.
 */
package com.sdk.platform.serviceability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Values stay raw strings; nothing here parses or checks them as dates.
 */
@Parcelize
data class DateOperations(
    @SerializedName("lt")
    var lt: String? = null,
    @SerializedName("gt")
    var gt: String? = null,
    @SerializedName("lte")
    var lte: String? = null,
    @SerializedName("gte")
    var gte: String? = null,

    ) : Parcelable
