/*
 * Wraps a single nullable marketplace theme id that Gson maps to "marketplace_theme_id", and
 * writes it to or reads it from an Android Parcel as one string.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemeReq(

    @field:SerializedName("marketplace_theme_id")
    var marketplaceThemeId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marketplaceThemeId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThemeReq> {
        override fun createFromParcel(parcel: Parcel): ThemeReq {
            return ThemeReq(parcel.readString())
        }

        /**
         * Android calls this to size arrays of this type, and every slot starts null.
         */
        override fun newArray(size: Int): Array<ThemeReq?> = arrayOfNulls(size)
    }
}
