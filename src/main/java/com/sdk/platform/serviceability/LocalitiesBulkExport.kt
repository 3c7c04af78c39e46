/*
 * Holds one localities bulk export record, with Gson mapping each property from its snake_case
 * JSON key, and copies it into an Android Parcel and back through the nested Creator, which is
 * exposed as CREATOR.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocalitiesBulkExport(@SerializedName("country_iso_code")

                                var countryIsoCode: String? = null,

                                @SerializedName("status")

                                var status: String? = null,

                                @SerializedName("batch_id")

                                var batchId: String? = null,

                                @SerializedName("offset")

                                var offset: Int? = null,

                                @SerializedName("type")

                                var type: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryIsoCode)
        dest.writeString(status)
        dest.writeString(batchId)
        // A nullable Int goes out as a presence flag and then the value: offset 5 is written as 1,
        // 5, while null is written as a single 0.
        if (offset == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(offset!!)
        }
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0
    class Creator : Parcelable.Creator<LocalitiesBulkExport> {
        /**
         * Kotlin evaluates arguments left to right, so these reads follow writeToParcel's order,
         * and the second offset int is read only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): LocalitiesBulkExport =
            LocalitiesBulkExport(parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<LocalitiesBulkExport?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalitiesBulkExport> = Creator()
    }
}
