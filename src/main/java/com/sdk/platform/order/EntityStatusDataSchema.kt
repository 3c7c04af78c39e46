/*
 * Wraps an optional list of SellerQCDetailsSchema items and stores it in the parcel as a presence
 * flag, a count, and each item's own writeToParcel output. createFromParcel mirrors this by
 * handing each element to SellerQCDetailsSchema.CREATOR, so both element formats must change
 * together.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EntityStatusDataSchema(
    @SerializedName("seller_qc_details")
    var sellerQcDetails: ArrayList<SellerQCDetailsSchema>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sellerQcDetails = this.sellerQcDetails
        if (sellerQcDetails == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // Items carry no separators, so the count tells the reader when to stop. An empty list
        // writes 1 then 0 and comes back as an empty list rather than null.
        parcel.writeInt(sellerQcDetails.size)
        for (item in sellerQcDetails) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntityStatusDataSchema> {
        override fun createFromParcel(parcel: Parcel): EntityStatusDataSchema {
            val list: ArrayList<SellerQCDetailsSchema>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(SellerQCDetailsSchema.CREATOR.createFromParcel(parcel))
                }
            }
            return EntityStatusDataSchema(list)
        }

        override fun newArray(size: Int): Array<EntityStatusDataSchema?> {
            return arrayOfNulls(size)
        }
    }
}
