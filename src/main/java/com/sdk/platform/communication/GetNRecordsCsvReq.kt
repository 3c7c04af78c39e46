package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Null defaults allow a no-argument constructor, and unset fields stay null.
 */
@Parcelize
data class GetNRecordsCsvReq(
    @field:JsonKey("url") var url: String? = null,
    @field:JsonKey("header") var header: Boolean? = null,
    @field:JsonKey("count") var count: Int? = null
): Parcelable {
}
