package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Source URLs and the destination namespace of a copy.
 *
 * @property urls Serialized as `urls`.
 * @property destination Serialized as `destination`.
 */
data class CopyFiles(

    @SerializedName("urls")
    var urls: ArrayList<String>? = null,

    @SerializedName("destination")
    var destination: DestinationNamespace? = null


) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(urls)
        // A flag of 0 or 1 marks whether a destination follows
        if (destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The destination is written inline, without a class header. It can only be read back
            // through DestinationNamespace.CREATOR right after the flag.
            destination?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CopyFiles> {
        override fun createFromParcel(parcel: Parcel): CopyFiles {
            // Reads follow the write order: list, flag, then the destination's fields. A null list
            // is read back as null.
            return CopyFiles(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else DestinationNamespace.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CopyFiles?> {
            return arrayOfNulls(size)
        }
    }
}
