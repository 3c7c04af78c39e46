/*
 * Holds theme metadata that Gson maps from JSON and that Android passes through a Parcel, nesting
 * a ThemePayment, a Release and an Images value. writeToParcel and createFromParcel must visit the
 * fields in the same order: payment, description, industry, release, images, slug, name.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ThemeMeta(

    @field:SerializedName("payment")
    var payment: ThemePayment? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("industry")
    var industry: ArrayList<String>? = null,

    @field:SerializedName("release")
    var release: Release? = null,

    @field:SerializedName("images")
    var images: Images? = null,

    @field:SerializedName("slug")
    var slug: String? = null,

    @field:SerializedName("name")
    var name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable nested object is preceded by an int flag, 0 when absent and 1 when
        // present, so the reader knows whether to call that type's creator.
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payment!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        // Parcel writes a null list in a form that createStringArrayList reads back as null.
        parcel.writeStringList(industry)
        if (release == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            release!!.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(slug)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThemeMeta> {
        override fun createFromParcel(parcel: Parcel): ThemeMeta {
            // Each readInt here consumes a presence flag, and a flag of 1 hands off to the nested
            // creator, which must read exactly what that type's writeToParcel wrote.
            return ThemeMeta(
                if (parcel.readInt() == 0) null else ThemePayment.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Release.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThemeMeta?> = arrayOfNulls(size)
    }
}
