/*
 * Identifies a section's source by id, bundle name and type, all nullable strings mapped to JSON
 * keys and parcelled as three plain strings in declaration order.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionSource(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("bundle_name")
    var bundleName: String? = null,
    @SerializedName("type")
    var type: String? = null
) : Parcelable {
    /**
     * These reads must follow the write order id, bundleName, type. A null written by writeString
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bundleName)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionSource> {
        override
        fun createFromParcel(parcel: Parcel): SectionSource {
            return SectionSource(parcel)
        }

        override
        fun newArray(size: Int): Array<SectionSource?> {
            return arrayOfNulls(size)
        }
    }
}
