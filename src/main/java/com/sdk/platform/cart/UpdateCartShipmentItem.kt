/*
 * Carries quantity, shipment type, article uid and item index for one cart shipment entry, mapped
 * by Gson from snake_case JSON keys. writeToParcel writes quantity as a marker plus value, then
 * the two strings, then itemIndex as a marker plus value. Creator must read in that same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateCartShipmentItem(
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("shipment_type")
    var shipmentType: String? = null,
    @SerializedName("article_uid")
    var articleUid: String? = null,
    @SerializedName("item_index")
    var itemIndex: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val quantity = quantity
        // Nullable ints are written as a 0/1 presence marker followed by the value
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        // writeString accepts null and readString returns it, so strings need no marker.
        dest.writeString(shipmentType)
        dest.writeString(articleUid)
        val itemIndex = itemIndex
        if (itemIndex == null) {
            dest.writeInt(0)
            // Returning early only skips the index value, since nothing else is written after it.
            return
        }
        dest.writeInt(1)
        dest.writeInt(itemIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdateCartShipmentItem> {
        override fun createFromParcel(parcel: Parcel): UpdateCartShipmentItem {
            // Kotlin evaluates these arguments left to right, matching the write order. For
            // example, quantity 3 with a null index writes 1, 3, string, string, 0.
            return UpdateCartShipmentItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<UpdateCartShipmentItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateCartShipmentItem> = Creator()
    }
}
