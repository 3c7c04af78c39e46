/*
 * Carries two nullable setting strings, dividerStrokes and highlight, mapped from JSON by Gson and
 * made Parcelable so they can be passed between Android components.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DividerStrokeHighlightSetting(
    @field:SerializedName("divider_strokes")
    var dividerStrokes: String? = null,
    @field:SerializedName("highlight")
    var highlight: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order matters here: the Creator reads dividerStrokes first and highlight second, so
        // swapping these writes would swap the values on the receiving side.
        dest.writeString(dividerStrokes)
        dest.writeString(highlight)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DividerStrokeHighlightSetting> {
        override fun createFromParcel(parcel: Parcel): DividerStrokeHighlightSetting {
            return DividerStrokeHighlightSetting(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DividerStrokeHighlightSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Android can find it by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DividerStrokeHighlightSetting> = Creator()
    }
}
