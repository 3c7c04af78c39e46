/*
 * Carries an optional min/max pair that Gson fills from JSON keys "min" and "max" and that Android
 * flattens into a Parcel. Each field is written as a presence flag (0 for null, 1 for set),
 * followed by the value only when set, and the Creator reads back in the same order.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the TAT range to deliver a shipment.
 *
 * @property min The minimum time to deliver the shipment.
 * @property max The maximum time to deliver the shipment.
 */
data class CPTatToDeliverTheShipmentSchema(

    @SerializedName("min")
    var min: Int? = null,

    @SerializedName("max")
    var max: Int? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, min = 3 and max = null write the ints 1, 3, 0.
        val min = this.min
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(min)
        }
        val max = this.max
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max)
        }
    }

    class Creator : Parcelable.Creator<CPTatToDeliverTheShipmentSchema> {

        /**
         * Each field reads its flag before its value, so the read order must match the write order
         * in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CPTatToDeliverTheShipmentSchema(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CPTatToDeliverTheShipmentSchema?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CPTatToDeliverTheShipmentSchema> = Creator()
    }
}
