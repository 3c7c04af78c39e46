/*
 * Holds a failure status and an error message, mapped from JSON by Gson and parcelable. The
 * nullable Boolean is stored as two ints, a presence flag then 1 or 0, while the error string is
 * written directly because Parcel strings carry null themselves.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class APIFailedResponseSchema(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("error")
    var error: String? = null ): Parcelable {
    companion object CREATOR : Parcelable.Creator<APIFailedResponseSchema> {
        override fun createFromParcel(parcel: Parcel): APIFailedResponseSchema {
            return APIFailedResponseSchema(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<APIFailedResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }
}
