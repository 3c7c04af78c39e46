/*
 * Pairs a url with a nullable record count, filled by Gson from JSON and passable through Android
 * Parcels. The url is written first, then the flag and count, which is exactly the order Creator
 * reads them back, so both sides must change together.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectEntryBulkUploadDetails(
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("total_records")
        var totalRecords: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
        // nullable int is written as a presence flag followed by the value
        if(this.totalRecords == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(this.totalRecords!!)
        }
    }

    class Creator : Parcelable.Creator<CustomObjectEntryBulkUploadDetails> {
        /**
         * A total of 0 is still written with flag 1, so it reads back as 0, not null.
         */
        override fun createFromParcel(parcel: Parcel) = CustomObjectEntryBulkUploadDetails(
       parcel.readString(),
        (if(parcel.readInt() == 0){null} else parcel.readInt())
        )

        override fun newArray(size: Int): Array<CustomObjectEntryBulkUploadDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectEntryBulkUploadDetails> = Creator()
    }
}
