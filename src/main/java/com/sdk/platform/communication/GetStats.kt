package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Parcelize
data class GetStats(
    @field:JsonKey("items") var items: ArrayList<Stats>? = null
): Parcelable {
}
