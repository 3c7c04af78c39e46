/*
 * Pairs a value string with a label, mapped by Gson and parcelled as two strings, value first then
 * label.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CanvasItem(
    @field:SerializedName("value")
    var value: String? = null,
    @field:SerializedName("label")
    var label: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CanvasItem> {
        override fun createFromParcel(parcel: Parcel): CanvasItem {
            // Reads by position, so swapping the two readString calls would silently exchange
            // value and label without any error.
            return CanvasItem(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CanvasItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasItem> = Creator()
    }
}
