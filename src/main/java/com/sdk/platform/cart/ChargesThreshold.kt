/*
 * Holds nullable Double charges and threshold values from JSON and flattens them into an Android
 * Parcel, writing each as an int presence flag followed by a double only when the value is
 * non-null.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargesThreshold(
    @SerializedName("charges")
    var charges: Double? = null,
    @SerializedName("threshold")
    var threshold: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (charges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(charges!!)
        }
        if (threshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(threshold!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChargesThreshold> {
        override fun createFromParcel(parcel: Parcel): ChargesThreshold {
            return ChargesThreshold(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<ChargesThreshold?> {
            return arrayOfNulls(size)
        }
    }
}
