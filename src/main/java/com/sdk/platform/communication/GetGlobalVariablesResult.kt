/*
 * Holds read-only and editable global variables as key-value maps that Gson fills from JSON and
 * that Android can pass as a Parcelable.
 */
package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.RawValue

/**
 * RawValue map values are written with Parcel.writeValue, so they must be types a Parcel supports.
 */
@Parcelize
data class GetGlobalVariablesResult(
    @field:SerializedName("read_only") var readOnly: HashMap<String, @RawValue Any?>? = null,
    @field:SerializedName("editable") var editable: HashMap<String, @RawValue Any?>? = null
): Parcelable {
}
