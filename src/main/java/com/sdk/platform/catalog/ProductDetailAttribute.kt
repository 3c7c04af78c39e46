/*
 * Represents a key, type and value triple of strings, mapped from JSON by Gson and passed through
 * Parcels by writing the three strings in a fixed order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductDetailAttribute(
    @SerializedName("key") var key: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("value") var value: String? = null
) : Parcelable {
    /**
     * The read order must match writeToParcel, because swapping two reads would silently put one
     * string into the other's field.
     */
    private constructor(parcel: Parcel) : this(
        key = parcel.readString(),
        type = parcel.readString(),
        value = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            writeString(type)
            writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductDetailAttribute> {
        override fun createFromParcel(parcel: Parcel): ProductDetailAttribute = ProductDetailAttribute(parcel)
        override fun newArray(size: Int): Array<ProductDetailAttribute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailAttribute> = Creator()
    }
}
