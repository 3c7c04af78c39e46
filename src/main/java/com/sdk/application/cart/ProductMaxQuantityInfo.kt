/*
 * Holds up to three nullable quantity limits (for item, item seller and item store) as doubles
 * taken from JSON, and carries them through Parcels. Each limit is written as a presence int
 * followed by the double only when it is set, and the Creator reads them back in the same order.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductMaxQuantityInfo(
    @SerializedName("item")
    var item: Double? = null,
    @SerializedName("item_seller")
    var itemSeller: Double? = null,
    @SerializedName("item_store")
    var itemStore: Double? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, item=5.0 with both others null writes int 1, double 5.0, int 0, int 0.
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(item!!)
        }

        if (itemSeller == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(itemSeller!!)
        }

        if (itemStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(itemStore!!)
        }
    }

    class Creator : Parcelable.Creator<ProductMaxQuantityInfo> {
        override fun createFromParcel(parcel: Parcel): ProductMaxQuantityInfo {
            // Each marker is read before any double is read; skipping one marker would shift every
            // field that follows it.
            return ProductMaxQuantityInfo(
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
            )
        }

        override fun newArray(size: Int): Array<ProductMaxQuantityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMaxQuantityInfo> = Creator()
    }

}
