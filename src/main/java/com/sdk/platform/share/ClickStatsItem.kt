/*
 * Pairs a display label with an optional total count, parsed by Gson and sent through Android
 * Parcels. The nullable total is encoded as a 0/1 flag followed by the value, so CREATOR can
 * restore null.
 */
package com.sdk.platform.share

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickStatsItem (
    @SerializedName("display") var display: String? = null,
    @SerializedName("total") var total: Int? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display)
        // Presence flag first, then the value if there is one
        val total = total
        if (total == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClickStatsItem> {
        override fun createFromParcel(parcel: Parcel): ClickStatsItem {
            // A flag of 0 gives a null total and reads no further int; for example ("x", 5) is
            // read back as "x", flag 1, then 5.
            return ClickStatsItem(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ClickStatsItem?> {
            return arrayOfNulls(size)
        }
    }
}
