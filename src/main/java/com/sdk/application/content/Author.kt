/*
 * Holds an author's designation, id and name, mapped from JSON by Gson and made Parcelable. The
 * writer and CREATOR share a fixed order of three strings.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("designation") var designation: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null
) :
    Parcelable {
    /**
     * createFromParcel reads designation, id and name in exactly this order. Changing one side
     * alone mixes up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(designation)
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                designation = parcel.readString(),
                id = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }

    }
}
