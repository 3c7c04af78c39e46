/*
 * Converts a response holding a nullable COD flag and a nullable shipment list to and from an
 * Android Parcel. Reads in createFromParcel must mirror writeToParcel step for step: first the
 * flag, then the list as a presence int, a count and its elements.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class PlatformShipmentsResponseSchema(
    @SerializedName("is_cod_available")
    var isCodAvailable: Boolean? = null,
    @SerializedName("shipments")
    var shipments: ArrayList<PlatformShipmentsSchema>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val isCodAvailable = isCodAvailable
        if (isCodAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true with an empty present list writes 1, 1, 1,
            // 0.
            parcel.writeInt(if (isCodAvailable) 1 else 0)
        }
        val shipments = shipments
        if (shipments == null) {
            parcel.writeInt(0)
            // The early return only works because shipments is the last field written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(shipments.size)
        val size = shipments.size
        for (i in 0 until size) {
            shipments[i].writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlatformShipmentsResponseSchema> {
        override fun createFromParcel(parcel: Parcel): PlatformShipmentsResponseSchema {
            val isCodAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var shipments: ArrayList<PlatformShipmentsSchema>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<PlatformShipmentsSchema>(size)
                var i = 0
                while (i != size) {
                    // The nested CREATOR must consume exactly what that element's writeToParcel
                    // wrote, or every later read shifts.
                    list.add(PlatformShipmentsSchema.CREATOR.createFromParcel(parcel))
                    i++
                }
                shipments = list
            }
            return PlatformShipmentsResponseSchema(isCodAvailable, shipments)
        }

        override fun newArray(size: Int): Array<PlatformShipmentsResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
