/*
 * Holds a namespace and slug pair mapped from JSON by Gson and made Parcelable. Both strings are
 * written and read in the same order, namespace first. Swapping either side would quietly exchange
 * the two values.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectEntryFieldSchema(
        @SerializedName("namespace")
        var namespace: String? = null,
        @SerializedName("slug")
        var slug: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.namespace)
        dest.writeString(this.slug)
    }

    class Creator : Parcelable.Creator<CustomObjectEntryFieldSchema> {
        /**
         * Null strings come back as null, because writeString and readString both allow them.
         */
        override fun createFromParcel(parcel: Parcel) = CustomObjectEntryFieldSchema(
       parcel.readString(),
        parcel.readString()
        )

        override fun newArray(size: Int): Array<CustomObjectEntryFieldSchema?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectEntryFieldSchema> = Creator()
    }
}
