/*
 * Holds a section's id, bundle name and type, filled by Gson from JSON, and passes them through an
 * Android Parcel: writeToParcel writes the three strings and Creator reads them back in the same
 * fixed order.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionSource(
	@SerializedName("id") var id: String? = null,
	@SerializedName("bundle_name") var bundleName: String? = null,
	@SerializedName("type") var type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bundleName)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SectionSource> {
        override fun createFromParcel(parcel: Parcel): SectionSource {
            // Reads the strings in the order writeToParcel wrote them; changing the order on
            // either side would put values into the wrong fields.
            return SectionSource(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SectionSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionSource> = Creator()
    }
}
