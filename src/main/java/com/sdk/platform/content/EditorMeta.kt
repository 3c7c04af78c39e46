/*
 * Holds four optional strings: two colors, a content type and the content. Gson maps them from
 * snake_case keys, and they move through Android Parcels as four writeString calls. Parcel's
 * writeString and readString carry null directly, so no presence markers are needed. Only the read
 * order must match the write order.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EditorMeta(
    @field:SerializedName("foreground_color") var foregroundColor: String? = null,
    @field:SerializedName("background_color") var backgroundColor: String? = null,
    @field:SerializedName("content_type") var contentType: String? = null,
    @field:SerializedName("content") var content: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(foregroundColor)
        dest.writeString(backgroundColor)
        dest.writeString(contentType)
        dest.writeString(content)
    }

    class Creator : Parcelable.Creator<EditorMeta> {
        override fun createFromParcel(parcel: Parcel): EditorMeta {
            // Positional reads: foreground, background, content type, then content, mirroring
            // writeToParcel; reordering either side swaps values silently.
            return EditorMeta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EditorMeta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorMeta> = Creator()
    }
}
