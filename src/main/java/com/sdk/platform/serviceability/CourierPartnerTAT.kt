/*
 * Holds a minimum and maximum as nullable integers, filled by Gson from the "min" and "max" keys
 * and passed between Android components through a Parcel. writeToParcel and
 * Creator.createFromParcel must agree on the field order and on the presence flag written before
 * each value.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourierPartnerTAT(

    @SerializedName("min")
    var min: Int? = null,

    @SerializedName("max")
    var max: Int? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks a null field and a 1 comes before a real value, so min = 3 writes 1 then 3,
        // while a null min writes only 0.
        if (min == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(min!!)
        }
        if (max == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(max!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourierPartnerTAT> = Creator()
    }

    class Creator : Parcelable.Creator<CourierPartnerTAT> {
        override fun createFromParcel(parcel: Parcel): CourierPartnerTAT {
            // Reads each flag and then its value in the same order writeToParcel wrote them, min
            // then max; reading out of order would shift every later field.
            return CourierPartnerTAT(
                min = if (parcel.readInt() == 0) null else parcel.readInt(),
                max = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CourierPartnerTAT?> {
            return arrayOfNulls(size)
        }
    }
}
