/*
 * Media1 holds three optional image strings, landscape, logo and portrait, mapped from JSON by
 * Gson and passed between Android components as a Parcelable. writeToParcel writes the three
 * strings in field order, and CREATOR reads them back in that same order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media1(
    @SerializedName("landscape") var landscape: String? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("portrait") var portrait: String? = null

) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(landscape)
        dest.writeString(logo)
        dest.writeString(portrait)
    }

    companion object CREATOR : Parcelable.Creator<Media1> {
        /**
         * The three reads must follow the landscape, logo, portrait write order, since a Parcel
         * carries no field names and a swap would silently mix up the images.
         */
        override fun createFromParcel(parcel: Parcel): Media1 {
            return Media1(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Media1?> {
            return arrayOfNulls(size)
        }
    }


}
