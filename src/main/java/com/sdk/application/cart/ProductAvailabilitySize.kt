/*
 * Holds one size option (display text, value and an availability flag) and writes it to a Parcel
 * in field order, and the Creator reads it back in that same order. ProductAvailability writes and
 * reads these records inline within its own parcel, with no marker before each one.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductAvailabilitySize(
    @SerializedName("display")
    var display: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("is_available")
    var isAvailable: Boolean? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString stores null itself, so these strings need no presence marker.
        parcel.writeString(display)
        parcel.writeString(value)

        // A null flag takes one int (0), and a set flag takes two (1, then 1 or 0).
        if (isAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAvailable!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ProductAvailabilitySize> {
        override fun createFromParcel(parcel: Parcel): ProductAvailabilitySize {
            return ProductAvailabilitySize(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<ProductAvailabilitySize?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAvailabilitySize> = Creator()
    }

}
