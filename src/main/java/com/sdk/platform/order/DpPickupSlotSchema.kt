/*
 * Holds a pickup slot's optional start and end time strings, mapped from JSON by Gson, and copies
 * both into a Parcel so the slot can be passed between Android components.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DpPickupSlotSchema(
        @SerializedName("start_time")
        var startTime: String? = null,
        @SerializedName("end_time")
        var endTime: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
    }

    companion object CREATOR: Parcelable.Creator<DpPickupSlotSchema> {
        override fun createFromParcel(parcel: Parcel): DpPickupSlotSchema {
            // Reads in write order, start then end, because swapping either side would exchange
            // the two times.
            return DpPickupSlotSchema (
        parcel.readString(),
        parcel.readString()
        )
        }

        override fun newArray(size: Int): Array<DpPickupSlotSchema?> {
            return arrayOfNulls(size)
        }
    }

}
