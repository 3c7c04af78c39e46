/*
 * Holds a navigation entry's title, link and href as nullable strings from JSON. They are
 * parcelled as three writeString calls in that order, and writeString passes null through itself.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavItemSchema(
    @SerializedName("title") var title: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("href") var href: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(link)
        dest.writeString(href)
    }

    companion object CREATOR : Parcelable.Creator<NavItemSchema> {
        override fun createFromParcel(parcel: Parcel): NavItemSchema {
            // With all fields the same type, a misordered read still compiles and runs, so this
            // order must match writeToParcel.
            return NavItemSchema(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NavItemSchema?> {
            return arrayOfNulls(size)
        }
    }
}
