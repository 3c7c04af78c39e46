/*
 * Carries one media entry mapped from JSON by Gson and passed between Android components as a
 * Parcelable. All four fields are nullable strings and are written without presence flags, because
 * writeString records null itself.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaSchema(
    @SerializedName("url") var url: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("alt") var alt: String? = null,
    @SerializedName("anchor_link") var anchorLink: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(alt)
        dest.writeString(anchorLink)
    }

    companion object CREATOR : Parcelable.Creator<MediaSchema> {
        override fun createFromParcel(parcel: Parcel): MediaSchema {
            // Reads positionally, so this order must match the four writeString calls above.
            // Reordering either side swaps field values.
            return MediaSchema(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaSchema?> {
            return arrayOfNulls(size)
        }
    }
}
