/*
 * Holds optional returnable, time and unit values mapped from JSON. It writes them to an Android
 * Parcel in a fixed order (returnable, time, then unit), and Creator reads them back in that same
 * order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReturnConfig2(
    @SerializedName("returnable") var returnable: Boolean? = null,
    @SerializedName("time") var time: Int? = null,
    @SerializedName("unit") var unit: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (returnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (returnable == true) 1 else 0)
        }
        // time uses the same flag scheme: 0 alone for null, or 1 then the value. For example, time
        // = 7 writes 1, 7.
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
        val CREATOR: Parcelable.Creator<ReturnConfig2> = Creator()
    }

    class Creator : Parcelable.Creator<ReturnConfig2> {
        override fun createFromParcel(parcel: Parcel): ReturnConfig2 {
            // Each flag is read before its value inside the if, so a null field uses one int and a
            // set field uses two, which matches writeToParcel.
            return ReturnConfig2(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReturnConfig2?> {
            return arrayOfNulls(size)
        }
    }
}
