/*
 * Describes one language entry from JSON (id, locale, direction, name, display name, enabled flag)
 * and makes it Parcelable. Five strings are written in declaration order, followed by a presence
 * flag and an int for isEnabled. CREATOR reads them back in the same order.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Language(
    @field:SerializedName("_id") private var id: String? = null,
    @field:SerializedName("locale") private var locale: String? = null,
    @field:SerializedName("direction") private var direction: String? = null,
    @field:SerializedName("name") private var name: String? = null,
    @field:SerializedName("display_name") private var displayName: String? = null,
    @field:SerializedName("is_enabled") private var isEnabled: Boolean? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(locale)
        dest.writeString(direction)
        dest.writeString(name)
        dest.writeString(displayName)
        // isEnabled = true writes 1, 1, false writes 1, 0, and null writes only 0.
        if (isEnabled != null) {
            dest.writeInt(1)
            dest.writeInt(if (isEnabled == true) 1 else 0)
        } else dest.writeInt(0)
    }

    override fun toString(): String {
        return "Language(id=$id, locale=$locale, direction=$direction, name=$name, displayName=$displayName, isEnabled=$isEnabled)"
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        /**
         * Constructor arguments run left to right, so the five readString calls line up with the
         * five writeString calls before the flag is read.
         */
        override fun createFromParcel(parcel: Parcel): Language = Language(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
    }
}
