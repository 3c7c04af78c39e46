/*
 * Carries an hour and minute pair that Gson fills from JSON and that can pass through an Android
 * Parcel; each field is written as a presence flag followed by its value, and the creator reads
 * them back in the same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This class have store local time information i.e. hour and minute
 */
data class StoreTimingSchema(
    @SerializedName("hour")
    var hour: Int? = null,
    @SerializedName("minute")
    var minute: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (hour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hour?.let { dest.writeInt(it) }
        }

        if (minute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            minute?.let { dest.writeInt(it) }
        }
    }
    companion object CREATOR: Parcelable.Creator<StoreTimingSchema> {
        override fun createFromParcel(parcel: Parcel): StoreTimingSchema {
            // Each flag is read before its value, so hour 9 with a null minute is read as the ints
            // 1, 9, 0.
            return StoreTimingSchema(
                hour = if (parcel.readInt() == 0) null else parcel.readInt(),
                minute = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<StoreTimingSchema?> {
            return arrayOfNulls(size)
        }
    }
}
