/*
 * Holds marked and effective price ranges plus a currency string. Gson fills them from JSON
 * through the SerializedName keys, and the class is passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step. Each nullable
 * PriceMinMax is preceded by an int flag, 0 for null and 1 for present, and the currency string
 * comes last.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemPriceDetails(
    @SerializedName("marked")
    var marked: PriceMinMax? = null,
    @SerializedName("effective")
    var effective: PriceMinMax? = null,
    @SerializedName("currency")
    var currency: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemPriceDetails> {
        override fun createFromParcel(parcel: Parcel): ItemPriceDetails {
            // Reads in the exact order writeToParcel wrote: the marked flag and body, then the
            // effective flag and body, then currency. Reordering either side shifts every later
            // read.
            return ItemPriceDetails(
                if (parcel.readInt() == 0) null else PriceMinMax.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PriceMinMax.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ItemPriceDetails>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (marked == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // PriceMinMax writes its own fields straight after the flag, in the same parcel
            // stream.
            marked!!.writeToParcel(dest, flags)
        }
        if (effective == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            effective!!.writeToParcel(dest, flags)
        }
        dest.writeString(currency)
    }
}
