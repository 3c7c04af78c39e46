/*
 * Carries a per-unit price with the same shape as ProductPrice, read from JSON by Gson and passed
 * through Android Parcels. Its parcel layout matches ProductPrice field for field; only the JSON
 * key for the selling amount, selling_price, differs. writeToParcel and Creator.createFromParcel
 * rely on the same field order, so adding or moving a field means changing both.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductPricePerUnit(

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null,

    @SerializedName("selling_price")
    var sellingPrice: Double? = null,

    @SerializedName("currency_code")
    var currencyCode: String? = null,

    @SerializedName("add_on")
    var addOn: Double? = null,

    @SerializedName("effective")
    var effective: Double? = null,

    @SerializedName("marked")
    var marked: Double? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the two currency strings need no presence flag, unlike the
        // doubles.
        parcel.writeString(currencySymbol)
        // Nullable doubles are written as a presence flag (0/1) followed by the value
        when (sellingPrice) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(sellingPrice!!)
            }
        }
        parcel.writeString(currencyCode)
        when (addOn) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(addOn!!)
            }
        }
        when (effective) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(effective!!)
            }
        }
        when (marked) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(marked!!)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductPricePerUnit> {
        override fun createFromParcel(parcel: Parcel): ProductPricePerUnit {
            // Each readInt consumes a flag written earlier. For example, marked = null was written
            // as a lone 0, so the last argument becomes null without reading a double.
            return ProductPricePerUnit(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ProductPricePerUnit?> {
            // Returns an array of nulls of the requested size for the framework to fill.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPricePerUnit> = Creator()
    }
}
