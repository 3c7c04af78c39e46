/*
 * Holds an error message mapped by Gson from "message". It is parcelled as one string, and CREATOR
 * reads that string back to rebuild the object.
 */
package com.sdk.platform.share

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorRes (
    @SerializedName("message") var message: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorRes> {
        override fun createFromParcel(parcel: Parcel): ErrorRes {
            return ErrorRes(parcel.readString())
        }

        override fun newArray(size: Int): Array<ErrorRes?> {
            return arrayOfNulls(size)
        }
    }
}
