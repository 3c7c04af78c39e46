/*
 * Maps a file's three URL forms from JSON through Gson and moves them between Android components
 * as a Parcelable, with writeToParcel and CREATOR agreeing on one field order.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * CDN URLs of a file.
 *
 * @property url Serialized as `url`.
 * @property absoluteUrl Serialized as `absolute_url`.
 * @property relativeUrl Serialized as `relative_url`.
 */
data class CDN(

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("absolute_url")
    var absoluteUrl: String? = null,

    @SerializedName("relative_url")
    var relativeUrl: String? = null


) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written by position with no names, so this order must match the reads in
        // createFromParcel.
        dest.writeString(url)
        dest.writeString(absoluteUrl)
        dest.writeString(relativeUrl)
    }

    override fun describeContents(): Int {
        // Zero means no file descriptors are parceled.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CDN> {
        override fun createFromParcel(parcel: Parcel): CDN {
            return CDN(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CDN?> {
            return arrayOfNulls(size)
        }
    }
}
