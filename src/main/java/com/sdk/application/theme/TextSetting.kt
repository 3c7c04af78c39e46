/*
 * Holds four optional text strings (heading, body, label and secondary) mapped from snake_case
 * JSON keys. It parcels them as four consecutive strings with no flags.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextSetting(
        @field:SerializedName("text_heading")   var textHeading: String? = null,
        @field:SerializedName("text_body")      var textBody:    String? = null,
        @field:SerializedName("text_label")     var textLabel:   String? = null,
        @field:SerializedName("text_secondary") var textSecondary: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(textHeading)
        dest.writeString(textBody)
        dest.writeString(textLabel)
        dest.writeString(textSecondary)
    }

    companion object CREATOR : Parcelable.Creator<TextSetting> {
        /**
         * Arguments are positional and must follow the write order; since all four are String?,
         * swapping two reads would still compile but would silently swap their values.
         */
        override fun createFromParcel(parcel: Parcel) = TextSetting(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )
        override fun newArray(s: Int) = arrayOfNulls<TextSetting>(s)
    }
}
