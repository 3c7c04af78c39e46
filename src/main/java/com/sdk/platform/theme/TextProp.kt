/*
 * Holds a text value and its type, read from JSON by Gson, and passes both through an Android
 * Parcel: writeToParcel writes them and Creator reads them back in the same order.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextProp(
	@SerializedName("value") var value: String? = null,
	@SerializedName("type") var type: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TextProp> {
        override fun createFromParcel(parcel: Parcel): TextProp {
            return TextProp(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextProp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextProp> = Creator()
    }
}
