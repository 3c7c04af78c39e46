/*
 * Describes the fetched state of a localities bulk export batch, including its download percentage
 * and URL path, bound to JSON keys via Gson and written to or rebuilt from an Android Parcel.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocalitiesBulkExportFetch(@SerializedName("batch_id")

                                     var batchId: String? = null,

                                     @SerializedName("status")

                                     var status: String? = null,

                                     @SerializedName("download_percentage")

                                     var downloadPercentage: Int? = null,

                                     @SerializedName("url_path")

                                     var urlPath: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(batchId)
        dest.writeString(status)
        // A presence flag guards the nullable percentage: 40 is written as 1, 40, and null as just
        // 0, so the reader knows whether an extra int follows.
        if (downloadPercentage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(downloadPercentage!!)
        }
        dest.writeString(urlPath)
    }

    override fun describeContents(): Int = 0
    class Creator : Parcelable.Creator<LocalitiesBulkExportFetch> {
        /**
         * Reads mirror the write order; reading the percentage unconditionally would shift urlPath
         * onto the wrong slot.
         */
        override fun createFromParcel(parcel: Parcel): LocalitiesBulkExportFetch =
            LocalitiesBulkExportFetch(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<LocalitiesBulkExportFetch?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalitiesBulkExportFetch> = Creator()
    }
}
