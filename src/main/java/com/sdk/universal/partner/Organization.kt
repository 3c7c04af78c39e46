/*
 * Holds a name and slug that Gson fills from the JSON keys "name" and "slug". It is parcelled as
 * two strings, and writeToParcel and createFromParcel must handle them in the same order.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Organization(
    @field:SerializedName("name") private var name: String? = null,
    @field:SerializedName("slug") private var slug: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Organization> {
        override fun createFromParcel(parcel: Parcel): Organization {
            // Reads follow the write order, name and then slug. Swapping either side would
            // silently exchange the two values.
            return Organization(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Organization?> {
            return arrayOfNulls(size)
        }
    }

}
