package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.JsonKey

@Parcelize
data class GetStats(
    @field:JsonKey("items") var items: ArrayList<Stats>? = null
): Parcelable {
}
