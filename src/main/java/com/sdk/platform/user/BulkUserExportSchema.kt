/*
 * Holds a single nullable file format string, mapped by Gson as file_format and copied through an
 * Android Parcel as one string.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BulkUserExportSchema (
    @SerializedName("file_format" )
    var fileFormat :kotlin.String?=null
    )
    :Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null fileFormat is written as a null string and readString gives null back, so the field
     * round-trips unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.fileFormat)
    }

    companion object CREATOR : Parcelable.Creator<BulkUserExportSchema> {
        override fun createFromParcel(parcel: Parcel): BulkUserExportSchema {
            return BulkUserExportSchema(
                fileFormat =  parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<BulkUserExportSchema?> {
            return arrayOfNulls(size)
        }
    }
}
