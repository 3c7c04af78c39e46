/*
 * Request body that Gson maps to and from JSON: a CSV url, a header flag and a record count.
 */
package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GetNRecordsCsvReq(
    @field:SerializedName("url") var url: String? = null,
    @field:SerializedName("header") var header: Boolean? = null,
    @field:SerializedName("count") var count: Int? = null
): Parcelable {
}
