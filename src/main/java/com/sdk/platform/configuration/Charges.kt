/*
 * Holds two optional Double values, filled by Gson from the "threshold" and "charges" keys and
 * passed as a Parcelable. Each value is written as an int presence flag followed by the double,
 * and the double is written only when the value is present.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Charges(

    @SerializedName("threshold")
    var threshold: Double? = null,

    @SerializedName("charges")
    var charges: Double? = null,

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For threshold = null and charges = 49.0, the parcel holds int 0, int 1 and double 49.0,
        // and the reader rebuilds null and 49.0.
        if (threshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(threshold!!)
        }
        if (charges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(charges!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<Charges> {
        override fun createFromParcel(parcel: Parcel): Charges {
            return Charges(
                threshold = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                charges = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
            )
        }

        override fun newArray(size: Int): Array<Charges?> {
            return arrayOfNulls(size)
        }
    }
}
