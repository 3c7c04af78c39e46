/*
 * Holds an optional delay split into days, hours and minutes, which Gson reads from JSON, and
 * parcels each field as a presence flag followed by its value.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StartAfter(
    @SerializedName("days")
    var days: Int? = null,

    @SerializedName("hours")
    var hours: Int? = null,

    @SerializedName("minutes")
    var minutes: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeInt has no null form for a nullable Int, so each field gets a flag first: days=2,
        // hours=null, minutes=30 writes 1, 2, 0, 1, 30.
        if (days == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(days!!)
        }

        if (hours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hours!!)
        }

        if (minutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minutes!!)
        }
    }

    class Creator : Parcelable.Creator<StartAfter> {
        override fun createFromParcel(parcel: Parcel): StartAfter {
            // Each flag decides whether the next int is read as a value. Left-to-right argument
            // evaluation keeps the reads aligned with the layout writeToParcel produced.
            return StartAfter(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StartAfter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartAfter> = Creator()
    }
}
