/*
 * Wraps one Shipments value, mapped from the JSON key shipment, and parcels it. It writes an int
 * presence flag and, when the value is set, follows it with the Shipments fields written by that
 * class's own writeToParcel.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentById(
    @SerializedName("shipment")
    var shipment: Shipments? = null
) : Parcelable {

    class Creator : Parcelable.Creator<ShipmentById> {
        override fun createFromParcel(parcel: Parcel): ShipmentById = ShipmentById(
            shipment = if (parcel.readInt() == 0) null else Shipments.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ShipmentById?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentById> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null shipment writes only 0, which createFromParcel reads back as null.
        if (shipment == null) dest.writeInt(0) else {
            dest.writeInt(1)
            shipment!!.writeToParcel(dest, flags)
        }
    }
}
