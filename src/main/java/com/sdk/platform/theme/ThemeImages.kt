/*
 * Holds a pair of image strings that Gson fills from the "desktop" and "mobile" JSON keys, and
 * that Android can pass through a Parcel.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemeImages(

    @field:SerializedName("desktop")
    var desktop: String? = null,

    @field:SerializedName("mobile")
    var mobile: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desktop)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThemeImages> {
        override fun createFromParcel(parcel: Parcel): ThemeImages {
            // Reads in the same order writeToParcel wrote, desktop then mobile, and a null string
            // comes back as null.
            return ThemeImages(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ThemeImages?> = arrayOfNulls(size)
    }
}
