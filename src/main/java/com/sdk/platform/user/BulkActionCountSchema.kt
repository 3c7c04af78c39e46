/*
 * Holds three nullable counts (total, success and error), mapped by Gson from JSON and written to
 * Android Parcels. Each count goes out as a presence marker followed, when present, by its value.
 * The fixed order is total, success, error, and createFromParcel repeats it.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class BulkActionCountSchema(
    @field:SerializedName("total") var total: Int? = null,
    @field:SerializedName("success") var success: Int? = null,
    @field:SerializedName("error") var error: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker is needed because 0 is a real count. A total of 0 writes 1 and then 0, while
        // a null total writes only 0.
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total!!)
        }
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(success!!)
        }
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(error!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<BulkActionCountSchema> {
        override fun createFromParcel(parcel: Parcel): BulkActionCountSchema {
            return BulkActionCountSchema(
                parcel.readInt().let { result ->
                    when (result) {
                        // A marker of 0 yields null without reading further. Any other marker
                        // reads the next int as the count, so each argument consumes one or two
                        // ints in turn.
                        0 -> null
                        else -> parcel.readInt()
                    }
                },
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                },
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BulkActionCountSchema?> {
            return arrayOfNulls(size)
        }
    }
}
