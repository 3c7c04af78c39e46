/*
 * Pairs a base price with a converted price, each a ProductPrice that may be null. Each nested
 * price is written inline after a 0/1 presence flag. The Creator reads that flag before handing
 * the same parcel to ProductPrice.CREATOR, so the base block must come first in both directions.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductPriceInfo(

    @SerializedName("base")
    var base: ProductPrice? = null,

    @SerializedName("converted")
    var converted: ProductPrice? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (base) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // Writes the nested fields directly rather than through writeParcelable, so no
                // class name is stored and the reader must already know the type.
                base!!.writeToParcel(parcel, flags)
            }
        }
        when (converted) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                converted!!.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductPriceInfo> {
        override fun createFromParcel(parcel: Parcel): ProductPriceInfo {
            return ProductPriceInfo(
                if (parcel.readInt() == 0) null else ProductPrice.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductPrice.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductPriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPriceInfo> = Creator()
    }
}
