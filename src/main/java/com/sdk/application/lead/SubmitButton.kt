/*
 * Carries a submit button's title and its two colors, mapped from snake_case JSON keys by Gson,
 * and makes them parcelable. writeToParcel and the nested Creator must keep the same field order:
 * title, titleColor, then backgroundColor.
 */
package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *    This class represents a submit button object consisting of the title, titleColor, and backgroundColor values.
 */
data class SubmitButton(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("title_color")
        var titleColor: String? = null,
        @SerializedName("background_color")
        var backgroundColor: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleColor)
        dest.writeString(backgroundColor)
    }

    class Creator : Parcelable.Creator<SubmitButton> {
        /**
         * Reads are positional, so swapping any two lines here or in writeToParcel silently mixes
         * up title and color values instead of failing.
         */
        override fun createFromParcel(parcel: Parcel): SubmitButton {
            return SubmitButton(
                    title=parcel.readString(),
                    titleColor=parcel.readString(),
                    backgroundColor=parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubmitButton?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The static CREATOR field lets Android rebuild a SubmitButton from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitButton> = Creator()
    }
}
