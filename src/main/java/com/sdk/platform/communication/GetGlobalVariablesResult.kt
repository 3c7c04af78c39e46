package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.RawValue

/**
 * Both maps default to null; values must be types a Parcel can write.
 */
@Parcelize
data class GetGlobalVariablesResult(
    @field:JsonKey("read_only") var readOnly: HashMap<String, @RawValue Any?>? = null,
    @field:JsonKey("editable") var editable: HashMap<String, @RawValue Any?>? = null
): Parcelable {
}
