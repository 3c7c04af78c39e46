/*
 * Holds an image's secure URL, aspect ratio and URL as strings, filled from JSON by the Gson key
 * names and carried through Parcels. The Creator reads the three strings in the order
 * writeToParcel writes them, so any change to that order must be made in both methods.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductImage(
    @SerializedName("secure_url")
    var secureUrl: String? = null,
    @SerializedName("aspect_ratio")
    var aspectRatio: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nulls survive the round trip because writeString and readString encode null themselves.
        parcel.writeString(secureUrl)
        parcel.writeString(aspectRatio)
        parcel.writeString(url)
    }

    class Creator : Parcelable.Creator<ProductImage> {
        override fun createFromParcel(parcel: Parcel): ProductImage {
            return ProductImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImage> = Creator()
    }

}
