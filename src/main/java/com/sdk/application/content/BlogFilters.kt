/*
 * Wraps the tag list used as a blog filter, mapped from JSON by Gson and made Parcelable.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlogFilters(
    @SerializedName("tags") var tags: ArrayList<String>? = null
) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList marks a null list differently from an empty one. createStringArrayList
        // then returns null for it, so a missing tags list stays null after the round trip.
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlogFilters> {
        override fun createFromParcel(parcel: Parcel): BlogFilters {
            return BlogFilters(
                tags = parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<BlogFilters?> {
            return arrayOfNulls(size)
        }

    }
}
