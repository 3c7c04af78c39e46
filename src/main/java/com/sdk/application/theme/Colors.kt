/*
 * Holds six theme colour values as nullable strings, filled from JSON keys through the
 * SerializedName annotation on each field, and makes them Parcelable so they can pass between
 * Android components. The parcel stores the strings without their names, so writeToParcel and the
 * nested Creator must use the same field order. The companion CREATOR is the entry point Android
 * uses to rebuild an instance.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Colors(
    @field:SerializedName("primary_color")
    var primaryColor: String? = null,
    @field:SerializedName("secondary_color")
    var secondaryColor: String? = null,
    @field:SerializedName("accent_color")
    var accentColor: String? = null,
    @field:SerializedName("link_color")
    var linkColor: String? = null,
    @field:SerializedName("button_secondary_color")
    var buttonSecondaryColor: String? = null,
    @field:SerializedName("bg_color")
    var bgColor: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order. writeString also accepts null, so a missing colour
     * comes back as null after the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primaryColor)
        dest.writeString(secondaryColor)
        dest.writeString(accentColor)
        dest.writeString(linkColor)
        dest.writeString(buttonSecondaryColor)
        dest.writeString(bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Colors> {
        override fun createFromParcel(parcel: Parcel): Colors {
            return Colors(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Colors?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Colors> = Creator()
    }
}
