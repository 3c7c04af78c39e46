/*
 * Holds one bundled product entry, with Gson reading JSON keys into nullable fields and Parcelable
 * passing it between Android components. writeToParcel and the CREATOR's createFromParcel must
 * handle the same fields in the same order. Most nullable fields are preceded by an int flag (0
 * for null, 1 for present), while strings and the string list are written directly.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.catalog.ProductBrand

data class BundleItem(
    @SerializedName("brand")
    var brand: ProductBrand? = null,
    @SerializedName("media")
    var media: ArrayList<Media>? = null,
    @SerializedName("net_quantity")
    var netQuantity: Int? = null,
    @SerializedName("size")
    var size: String? = null,
    @SerializedName("seller_identifiers")
    var sellerIdentifiers: ArrayList<String>? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("price_effective")
    var priceEffective: Double? = null,
    @SerializedName("currency")
    var currency: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BundleItem> {
            // Each flag int decides whether the next value is read at all, so a read order that
            // differs from writeToParcel shifts every later field.
            override fun createFromParcel(parcel: Parcel) = BundleItem(
                if (parcel.readInt() == 0) null else ProductBrand.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<Media>(count).apply { repeat(count) { add(Media.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<BundleItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nested brand writes its own fields right after the flag, and ProductBrand.CREATOR must
        // read back exactly that run.
        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand!!.writeToParcel(dest, flags)
        }
        if (media == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(media!!.size)
            media!!.forEach{ it.writeToParcel(dest, flags) }
        }
        if (netQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(netQuantity!!)
        }
        // Size, seller identifiers and currency get no flag because Parcel's writeString and
        // writeStringList encode null themselves.
        dest.writeString(size)
        dest.writeStringList(sellerIdentifiers)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price!!)
        }
        if (priceEffective == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceEffective!!)
        }
        dest.writeString(currency)
    }
}
