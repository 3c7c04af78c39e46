/*
 * Carries a splash image's aspect ratio and secure URL, which Gson reads from JSON, and passes
 * them across Parcels as two strings in a fixed order.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SplashImage(
    @SerializedName("aspect_ratio")
    var aspectRatio: String? = null,

    @SerializedName("secure_url")
    var secureUrl: String? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so no presence flag is needed.
        // createFromParcel must read the strings in this same order.
        dest.writeString(aspectRatio)
        dest.writeString(secureUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SplashImage> {
        override fun createFromParcel(parcel: Parcel): SplashImage {
            return SplashImage(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SplashImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashImage> = Creator()
    }
}
