/*
 * Holds an optional list of shipment items for a cart update, mapped by Gson from the "shipments"
 * key, and moves it through an Android Parcel. writeToParcel writes a presence marker, then the
 * count, then each item through the item's own writeToParcel. Creator reads in exactly that order,
 * so any change to one side must be mirrored on the other.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateCartShipmentCreation(
    @SerializedName("shipments")
    var shipments: ArrayList<UpdateCartShipmentItem>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val shipments = shipments
        // A leading 0/1 marks whether the list is present
        if (shipments == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The count lets the reader size the list and read exactly that many items; for example,
        // 1, 2, item, item gives a two-item list.
        dest.writeInt(shipments.size)
        for (item in shipments) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdateCartShipmentCreation> {
        override fun createFromParcel(parcel: Parcel): UpdateCartShipmentCreation {
            // A leading 0 yields a null list, not an empty one, so null survives the round trip.
            val shipments = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<UpdateCartShipmentItem>(count)
                repeat(count) {
                    list.add(UpdateCartShipmentItem.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return UpdateCartShipmentCreation(shipments)
        }

        override fun newArray(size: Int): Array<UpdateCartShipmentCreation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateCartShipmentCreation> = Creator()
    }
}
