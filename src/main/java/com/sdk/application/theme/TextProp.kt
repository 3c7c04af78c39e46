/*
 * Pairs a value string with a type string, filled by Gson from JSON and parcelled as two
 * consecutive strings.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextProp(
        @field:SerializedName("value") var value: String? = null,
        @field:SerializedName("type")  var type:  String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<TextProp> {
        /**
         * Reads value first and then type, mirroring writeToParcel; a null written string reads
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel) = TextProp(parcel.readString(), parcel.readString())
        override fun newArray(s: Int) = arrayOfNulls<TextProp>(s)
    }
}
