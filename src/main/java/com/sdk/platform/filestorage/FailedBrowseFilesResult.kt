/*
 * Carries the message of a failed file browse from Gson-parsed JSON and across Android Parcels as
 * a single nullable string.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Result of a failed file browse.
 *
 * @property message Serialized as `message`.
 */
data class FailedBrowseFilesResult(

    @SerializedName("message")
    var message: String? = null

): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailedBrowseFilesResult> {
        override fun createFromParcel(parcel: Parcel): FailedBrowseFilesResult {
            // Reads back the one string that writeToParcel wrote; a null message comes back as
            // null rather than an empty string.
            return FailedBrowseFilesResult(parcel.readString())
        }

        override fun newArray(size: Int): Array<FailedBrowseFilesResult?> {
            return arrayOfNulls(size)
        }
    }
}
