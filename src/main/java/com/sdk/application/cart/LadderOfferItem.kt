/*
 * Holds a nested LadderPrice, a margin, maximum and minimum quantities and a type string. These
 * are bound to JSON keys through Gson and carried between Android components as a Parcelable. Each
 * nullable Int is written as a 0/1 presence flag followed, only when 1, by its value, because
 * Parcel has no nullable int. The nested price uses the same flag before LadderPrice writes its
 * own fields. createFromParcel mirrors the write order field by field.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LadderOfferItem(
    @SerializedName("price")
    var price: LadderPrice? = null,
    @SerializedName("margin")
    var margin: Int? = null,
    @SerializedName("max_quantity")
    var maxQuantity: Int? = null,
    @SerializedName("min_quantity")
    var minQuantity: Int? = null,
    @SerializedName("type")
    var type: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LadderOfferItem> {
        override fun createFromParcel(parcel: Parcel): LadderOfferItem {
            // With margin = 5 and both quantities null, the ints after the price read back as 1,
            // 5, 0, 0. Each null costs one flag and no value.
            return LadderOfferItem(
                if (parcel.readInt() == 0) null else LadderPrice.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LadderOfferItem>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            price!!.writeToParcel(dest, flags)
        }
        if (margin == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(margin!!)
        }
        if (maxQuantity == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(maxQuantity!!)
        }
        if (minQuantity == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(minQuantity!!)
        }
        // type goes last without a flag, since writeString already records null.
        dest.writeString(type)
    }
}
