/*
 * Carries the file_url of a locality bulk import as a Parcelable whose parcel holds only that one
 * nullable string.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BulkImportLocalitiesDetails(

    @SerializedName("file_url")
    var fileUrl: String?= null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(fileUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<BulkImportLocalitiesDetails> {
        override fun createFromParcel(parcel: Parcel): BulkImportLocalitiesDetails {
            // Reads the single string written by writeToParcel, so adding a field means extending
            // both methods in the same order.
            return BulkImportLocalitiesDetails(parcel.readString())
        }

        override fun newArray(size: Int): Array<BulkImportLocalitiesDetails?> {
            return arrayOfNulls(size)
        }
    }
}
