/*
 * Wraps a list of Stats entries under the JSON key "items" for Gson and Parcel.
 */
package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GetStats(
    @field:SerializedName("items") var items: ArrayList<Stats>? = null
): Parcelable {
}
