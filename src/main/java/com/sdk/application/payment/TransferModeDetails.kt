/*
 * Groups transfer items under a display name and flattens them into a Parcel as a presence flag,
 * the list size, each item's own fields, then displayName. createFromParcel reads that same
 * sequence and hands each item to TransferItemsDetails.CREATOR.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class TransferModeDetails(

    @SerializedName("items")
    var items: ArrayList<TransferItemsDetails>? = null,
    @SerializedName("display_name")
    var displayName: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then size and each item when the list is set
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferModeDetails> {
        override fun createFromParcel(parcel: Parcel): TransferModeDetails {
            val items: ArrayList<TransferItemsDetails>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                // An empty list writes flag 1 then size 0, so it reads back as an empty list, not
                // null.
                val size = parcel.readInt()
                items = ArrayList(size)
                repeat(size) {
                    items.add(TransferItemsDetails.CREATOR.createFromParcel(parcel))
                }
            }
            // displayName comes after every item, so it is only read correctly once the loop has
            // consumed each item's fields.
            val displayName = parcel.readString()
            return TransferModeDetails(items, displayName)
        }

        override fun newArray(size: Int): Array<TransferModeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
