/*
 * Holds a key, type and value for a product detail, filled by Gson, and copies it through an
 * Android Parcel as three strings.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductDetailAttribute(
    @field:SerializedName("value")
    var value: String? = null,
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("key")
    var key: String? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so these nullable fields need no presence flags.
        dest.writeString(value)
        dest.writeString(type)
        dest.writeString(key)
    }
    companion object CREATOR : Parcelable.Creator<ProductDetailAttribute> {
        /**
         * The three reads must keep the write order of value, type and key.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDetailAttribute(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailAttribute>(size)

    }
}
