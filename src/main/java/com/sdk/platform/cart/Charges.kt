/*
 * Holds nullable integer charges and threshold values from JSON and flattens them into an Android
 * Parcel, writing each as a presence flag followed by the value only when it is non-null.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Charges(
    @SerializedName("charges")
    var charges: Int? = null,
    @SerializedName("threshold")
    var threshold: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes charges and then threshold, so charges 50 with a null threshold becomes the ints 1,
     * 50, 0, which createFromParcel reads back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (charges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(charges!!)
        }
        if (threshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(threshold!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<Charges> {
        override fun createFromParcel(parcel: Parcel): Charges {
            return Charges(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Charges?> {
            return arrayOfNulls(size)
        }
    }
}
