/*
 * Carries an optional return policy (returnable, time, unit) that Gson fills from JSON and that
 * travels through an Android Parcel. writeToParcel and Creator.createFromParcel must handle the
 * same fields in the same order, or every later value in the Parcel is misread.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReturnConfig(
    @SerializedName("returnable") var returnable: Boolean? = null,
    @SerializedName("time") var time: Int? = null,
    @SerializedName("unit") var unit: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag int comes before returnable: 0 means null, while 1 is followed by 1 for true or 0
        // for false. This keeps false distinct from null after a round trip.
        if (returnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (returnable == true) 1 else 0)
        }
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(time!!)
        }
        dest.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnConfig> = Creator()
    }

    class Creator : Parcelable.Creator<ReturnConfig> {
        override fun createFromParcel(parcel: Parcel): ReturnConfig {
            return ReturnConfig(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReturnConfig?> {
            return arrayOfNulls(size)
        }
    }
}
