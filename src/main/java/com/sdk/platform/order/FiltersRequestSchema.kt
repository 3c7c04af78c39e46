/*
 * Carries request filter values, mapped to JSON keys through Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order. Nullable objects and Ints are written as a presence marker, 0 for null or 1 followed by
 * the value, while Strings are written directly.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FiltersRequestSchema(
    @SerializedName("date_range") var dateRange: DateRange? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("stores") var stores: Int? = null,
    @SerializedName("dp_name") var dpName: String? = null,
    @SerializedName("dp_ids") var dpIds: Int? = null,
    @SerializedName("lane") var lane: String? = null,
    @SerializedName("store_name") var storeName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // DateRange reads its own fields straight after the marker, so its writeToParcel
            // layout must match what its CREATOR reads.
            DateRange.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Marker 1 then 5 gives stores = 5; marker 0 reads nothing further and leaves stores
            // null.
            parcel.readInt()
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Strings need no marker because Parcel.writeString and readString carry null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dateRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dateRange!!.writeToParcel(dest, flags)
        }
        dest.writeString(logo)
        if (stores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stores!!)
        }
        dest.writeString(dpName)
        // Same marker scheme as stores, so dpIds of 0 and null stay distinct after a round trip.
        if (dpIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dpIds!!)
        }
        dest.writeString(lane)
        dest.writeString(storeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiltersRequestSchema> {
        override fun createFromParcel(parcel: Parcel): FiltersRequestSchema {
            return FiltersRequestSchema(parcel)
        }

        override fun newArray(size: Int): Array<FiltersRequestSchema?> {
            return arrayOfNulls(size)
        }
    }
}
