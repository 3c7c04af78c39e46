/*
 * Carries one stylesheet link and a list of links, mapped by Gson and parcelled as a string
 * followed by a string list; createFromParcel reads them back in that order.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CSS(
    @field:SerializedName("link")
    var link: String? = null,
    @field:SerializedName("links")
    var links: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        // A null list is written so that createStringArrayList returns null rather than an empty
        // list.
        dest.writeStringList(links)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CSS> {
        override fun createFromParcel(parcel: Parcel): CSS {
            return CSS(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CSS?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CSS> = Creator()
    }
}
