/*
 * Wraps CSV record rows under the JSON key "items"; the list stays null if that key is absent.
 */
package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GetNRecordsCsvRes(
    @field:SerializedName("items") var items: ArrayList<GetNRecordsCsvResItems>? = null
): Parcelable {
}
