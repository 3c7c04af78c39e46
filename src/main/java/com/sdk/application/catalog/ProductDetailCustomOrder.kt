/*
 * Holds custom-order manufacturing details filled by Gson and copies them through an Android
 * Parcel, with writeToParcel and CREATOR sharing one field order.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductDetailCustomOrder(
    @field:SerializedName("manufacturing_time")
    var manufacturingTime: Int? = null,
    @field:SerializedName("manufacturing_time_unit")
    var manufacturingTimeUnit: String? = null,
    @field:SerializedName("is_custom_order")
    var isCustomOrder: Boolean? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Int and Boolean each get a 0/1 presence flag before their value, while the
        // unit string is written directly.
        if (manufacturingTime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(manufacturingTime!!)
        }
        dest.writeString(manufacturingTimeUnit)
        if (isCustomOrder == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The Boolean is stored as an Int, so true writes 1 then 1 and false writes 1 then 0.
            dest.writeInt(if (isCustomOrder!!) 1 else 0)
        }
    }
    companion object CREATOR : Parcelable.Creator<ProductDetailCustomOrder> {
        /**
         * A leading 0 gives null, and otherwise any nonzero second Int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDetailCustomOrder(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailCustomOrder>(size)

    }
}
