/*
 * Groups ProductDetailAttribute items under a title for use with Gson and Parcels. The list is
 * written as a presence flag and a size, then each item is parceled by its own writeToParcel, and
 * the title comes last.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductDetailGroupedAttribute(
    @SerializedName("details") var details: ArrayList<ProductDetailAttribute>? = null,
    @SerializedName("title") var title: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        details = if (parcel.readInt() == 0) null else arrayListOf<ProductDetailAttribute>().let {
            var count = parcel.readInt()
            while (count-- > 0) it.add(ProductDetailAttribute.CREATOR.createFromParcel(parcel))
            it
        },
        title = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (details == null) writeInt(0) else {
                writeInt(1)
                writeInt(details!!.size)
                details!!.forEach { it.writeToParcel(this, flags) }
            }
            // The title follows the list, so the constructor can read it only after all the items
            // have been consumed.
            writeString(title)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductDetailGroupedAttribute> {
        override fun createFromParcel(parcel: Parcel): ProductDetailGroupedAttribute = ProductDetailGroupedAttribute(parcel)
        override fun newArray(size: Int): Array<ProductDetailGroupedAttribute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailGroupedAttribute> = Creator()
    }
}
