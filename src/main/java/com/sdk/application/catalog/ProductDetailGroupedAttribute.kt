/*
 * Groups product detail attributes under a title and id, filled by Gson, and copies the group
 * through an Android Parcel by nesting each attribute's own parcel form.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ProductDetailGroupedAttribute(
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("id")
    var id: String? = null,
    @field:SerializedName("details")
    var details: ArrayList<ProductDetailAttribute>? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(id)
        // A null list writes only 0; otherwise it writes 1, the count and then each item, so an
        // empty list writes 1 then 0 and reads back empty, not null.
        if (details == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(details!!.size)
            details!!.forEach { it.writeToParcel(dest, flags) }
        }
    }
    companion object CREATOR : Parcelable.Creator<ProductDetailGroupedAttribute> {
        override fun createFromParcel(parcel: Parcel) = ProductDetailGroupedAttribute(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else
            ArrayList(
                kotlin.collections.MutableList(parcel.readInt()) {
                    // MutableList runs this once for each counted index, so the attributes are
                    // read back in their written order.
                    ProductDetailAttribute.CREATOR.createFromParcel(parcel)
                }
            )
        )
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailGroupedAttribute>(size)

    }
}
