/*
 * Holds an asset's aspect ratio, id and secure URL, filled from JSON by Gson through the
 * serialized names. It also turns into an Android Parcel and back. Both writeToParcel and CREATOR
 * must handle the three strings in the same order.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Asset(
    @SerializedName("aspect_ratio") var aspectRatio: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("secure_url") var secureUrl: String? = null
) :
    Parcelable {
    /**
     * The order of these writes is the parcel layout. createFromParcel reads the values back by
     * position, so reordering either side swaps the fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aspectRatio)
        parcel.writeString(id)
        parcel.writeString(secureUrl)

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Asset> {
        override fun createFromParcel(parcel: Parcel): Asset {
            return Asset(
                aspectRatio = parcel.readString(),
                id = parcel.readString(),
                secureUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Asset?> {
            return arrayOfNulls(size)
        }

    }
}
