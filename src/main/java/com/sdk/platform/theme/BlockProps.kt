/*
 * Holds an optional image and slide link, mapped from JSON by Gson field names and passed between
 * Android components as a Parcelable. Each property goes out as a 0/1 presence int followed, when
 * present, by its own parcel data, and the nested Creator reads that sequence back in the same
 * order.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlockProps(
    @field:SerializedName("image")
    var image: ImagePickerProp? = null,
    @field:SerializedName("slide_link")
    var slideLink: UrlProp? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only 0; otherwise 1 then the nested data, which ImagePickerProp.CREATOR must
        // consume exactly.
        image.let { if (it == null) dest.writeInt(0) else {dest.writeInt(1); it.writeToParcel(dest,flags)}}
        slideLink.let { if (it == null) dest.writeInt(0) else {dest.writeInt(1); it.writeToParcel(dest,flags)} }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BlockProps> {
        override fun createFromParcel(parcel: Parcel): BlockProps {
            // Each nullable value is preceded by a presence flag
            return BlockProps(
                parcel.readInt().let { if (it == 0) null else ImagePickerProp.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else UrlProp.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<BlockProps?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockProps> = Creator()
    }
}
