/*
 * Pairs two nullable FileLinks values, file and error, mapped by Gson from JSON and moved through
 * Android Parcels. Each is written as a presence marker, followed when present by FileLinks' own
 * writeToParcel. createFromParcel restores them in the same order through FileLinks.CREATOR.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class BulkActionLinkSchema(
    @field:SerializedName("file") var `file`: FileLinks? = null,
    @field:SerializedName("error") var error: FileLinks? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (file == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes straight into the same Parcel with the caller's flags. Its
            // CREATOR must therefore read back exactly what it wrote, or the error field that
            // follows is read from the wrong position.
            file!!.writeToParcel(dest, flags)
        }
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BulkActionLinkSchema> {
        override fun createFromParcel(parcel: Parcel): BulkActionLinkSchema {
            return BulkActionLinkSchema(
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> FileLinks.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> FileLinks.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BulkActionLinkSchema?> {
            return arrayOfNulls(size)
        }
    }
}
