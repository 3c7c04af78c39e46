/*
 * Wraps a copy's target namespace for Gson and parceling; CopyFiles writes it inline after a flag
 * of 1 and reads it back through this CREATOR.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Target namespace of a copy.
 *
 * @property namespace Serialized as `namespace`.
 */
data class DestinationNamespace(

    @SerializedName("namespace")
    var namespace: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Exactly one string is written, matching the single read in createFromParcel; a null
        // namespace comes back as null.
        dest.writeString(namespace)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DestinationNamespace> {
        override fun createFromParcel(parcel: Parcel): DestinationNamespace {
            return DestinationNamespace(parcel.readString())
        }

        override fun newArray(size: Int): Array<DestinationNamespace?> {
            return arrayOfNulls(size)
        }
    }
}
