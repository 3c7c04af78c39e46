package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.JsonKey

/**
 * Both maps default to null; values must be types a Parcel can write.
 */
@Parcelize
data class GetGlobalVariablesResult(
    @field:JsonKey("read_only") var readOnly: HashMap<String, Any?>? = null,
    @field:JsonKey("editable") var editable: HashMap<String, Any?>? = null
): Parcelable {
}
