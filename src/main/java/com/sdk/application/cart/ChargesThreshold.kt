/*
 * Pairs a charges figure with a threshold figure, both optional doubles, and moves them through an
 * Android Parcel. Each is written as a presence int followed by the double only when non-null,
 * charges first, so createFromParcel must read the two flag-and-value groups in that order.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChargesThreshold (

    @SerializedName("charges"   ) var charges   : Double? = null,
    @SerializedName("threshold" ) var threshold : Double? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargesThreshold> = Creator()
    }

    class Creator : Parcelable.Creator<ChargesThreshold> {
        override fun createFromParcel(parcel: Parcel): ChargesThreshold {
            // Both flags mean the same thing even though one test checks for 0 and the other for
            // non-zero, so a null charges with a threshold of 50.0 reads from 0, 1, 50.0.
            return ChargesThreshold(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<ChargesThreshold?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.charges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.charges!!)
        }
        if (this.threshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.threshold!!)
        }
    }

}
